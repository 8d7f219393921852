/*
 * Checks the message texts that MasterCraftMessageUtil builds from numeric codes, and the state
 * that MasterCraftException carries. Placeholders in the text for a code are filled from the
 * arguments, and an unknown code raises MasterCraftException. The exception test then wraps one
 * exception in another and reads the wrapper's fields.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class MasterCraftMessageUtilTest {

    @Test
    void placeholdersAreFilledInOrder() {
        assertEquals("Failed to find driver class for Oracle database",
                MasterCraftMessageUtil.formMessageString(23, "Oracle"));
        // With no arguments, or a null array, the placeholder mark stays in the text; a single
        // null String fills it with nothing.
        assertEquals("Exception encountered while calling ?", MasterCraftMessageUtil.formMessage(1).toString());
        assertEquals("File not found : ", MasterCraftMessageUtil.formMessageString(16, (String) null));
        assertEquals("Property not found : %", MasterCraftMessageUtil.formMessageString(11, (String[]) null));
    }

    @Test
    void unknownCodesThrow() {
        // formMessageString and formMessage fail with different texts for the same unknown code
        // 99.
        assertEquals("No error message found for the given code",
                assertThrows(MasterCraftException.class, () -> MasterCraftMessageUtil.formMessageString(99)).getMessage());
        assertEquals("No Data found for the given value",
                assertThrows(MasterCraftException.class, () -> MasterCraftMessageUtil.formMessage(99)).getMessage());
    }

    @Test
    void exceptionFromCodeAndWrappingKeepsState() {
        MasterCraftException inner = new MasterCraftException(MasterCraftMessageConstants.DATADIR_NOT_FOUND);
        assertTrue(inner.getMessage().startsWith("Could not determine config file directory"));
        inner.setType(1);
        inner.setThreadId(7);
        inner.setHandled(true);
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("order", "42");
        inner.setUserDefinedInfo(info);

        // The wrapping constructor takes a code, the cause and the arguments. The assertions below
        // expect the cause's type, thread id, handled flag and user info to be carried over to the
        // wrapper.
        MasterCraftException outer = new MasterCraftException(MasterCraftMessageConstants.ERROR_WHILE_CALLING, inner, "save");
        assertEquals("Exception encountered while calling save", outer.getMessage());
        assertSame(inner, outer.getCause());
        assertEquals(1, outer.getType());
        assertEquals(7, outer.getThreadId());
        assertTrue(outer.isHandled());
        assertEquals("42", outer.getFromUserDefinedInfo("order"));
        // its own map given back keeps its entries
        inner.setUserDefinedInfo(inner.getUserDefinedInfo());
        assertEquals("42", inner.getFromUserDefinedInfo("order"));

        MasterCraftException plain = new MasterCraftException("x", new IllegalStateException());
        assertFalse(plain.isHandled());
        // The cast selects the Object overload of deepcopy; afterwards the handled flag matches
        // inner's.
        plain.deepcopy((Object) inner);
        assertTrue(plain.isHandled());
    }
}
