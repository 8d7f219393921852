package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TransactionIDGeneratorTest {

    @Test
    void idsAre32HexDigitsAndNewEachCall() {
        Object request = new Object();
        String first = TransactionIDGenerator.generateTxnID(request);
        String second = TransactionIDGenerator.generateTxnID(request);
        assertTrue(first.matches("[0-9a-f]{32}"), first);
        assertTrue(second.matches("[0-9a-f]{32}"), second);
        // Ids for the same object still differ, so some characters outside positions 8 to 23
        // change on each call.
        assertNotEquals(first, second);
        // the server part and the object part are the same for the same object
        assertEquals(first.substring(8, 24), second.substring(8, 24));
    }
}
