/*
 * Drives DMErrorHandler with a duplicate-key SQLException from an in-memory H2 database and with
 * plain error numbers. For each call it checks the value left in the DMTolerableError flag, the
 * message added to the thread's MessageArray and whether a MasterCraftException is thrown. Each
 * test points ApplDataDir at a fresh folder, and some write UserTolerableErrList.txt there to
 * tolerate or describe codes.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.Message;
import com.tcs.mastercraft.mctype.errlib.SevereError;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DMErrorHandlerTest {

    /**
     * JUnit gives each test a new empty folder, so a list file written by one test never reaches
     * the next.
     */
    @TempDir
    Path dataDir;

    /**
     * The message array belongs to the thread through ServerContext, so it is cleared here so that
     * messages of an earlier test on the same thread do not remain.
     */
    @BeforeEach
    void setUp() {
        System.setProperty("ApplDataDir", dataDir.toString());
        ServerContext.getMessageArray().clear();
    }

    /**
     * Inserting the same primary key twice makes H2 throw, and the exception is returned while
     * try-with-resources closes the connection; getting past the block means no error occurred,
     * which fails the test.
     */
    private static SQLException duplicateKey() throws SQLException {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:dmerr");
                Statement st = con.createStatement()) {
            st.execute("CREATE TABLE ORDERS (ID INT PRIMARY KEY)");
            st.execute("INSERT INTO ORDERS VALUES (1)");
            st.execute("INSERT INTO ORDERS VALUES (1)");
        } catch (SQLException e) {
            return e;
        }
        throw new AssertionError("no duplicate key error");
    }

    @Test
    void duplicateKeyFromTheDatabaseIsToleratedOnCreateOnly() throws SQLException {
        SQLException dup = duplicateKey();
        DMTolerableError flag = new DMTolerableError();
        // On CREATE with DUP_KEY tolerated, the handler only sets the flag, here to 2, and adds no
        // message.
        DMErrorHandler.handleDMError("Order.create", DMMethodType.CREATE, "ID=1", dup, DMTolerableError.DUP_KEY, flag);
        assertEquals(2, flag.getValue());
        assertTrue(ServerContext.getMessageArray().isEmpty());

        // The same error on MODIFY is not tolerated: the handler adds an Error-type message with
        // the key as arg1 and the caller as arg2, sets the flag to that message's code and throws
        // with the SQLException as cause.
        MasterCraftException thrown = assertThrows(MasterCraftException.class, () -> DMErrorHandler
                .handleDMError("Order.modify", DMMethodType.MODIFY, "ID=1", dup, DMTolerableError.DUP_KEY, flag));
        assertSame(dup, thrown.getCause());
        assertEquals(0, thrown.getType());
        assertEquals(1825361176, flag.getValue());
        Message msg = ServerContext.getMessageArray().get(0);
        assertEquals(1825361176, msg.getCode());
        assertEquals(4, msg.getMessageType());
        assertEquals("ID=1", msg.arg1);
        assertEquals("Order.modify", msg.arg2);
        assertEquals(dup.getMessage(), msg.getShortDesc());
    }

    @Test
    void toleratedErrorsSetTheirFlags() {
        DMTolerableError flag = new DMTolerableError();
        // Each tolerated case overwrites the flag rather than adding bits, giving 1, then 8, then
        // 4.
        DMErrorHandler.handleDMError("C", DMMethodType.GET, "k", DMError.ORA_NO_DATA_FOUND, DMTolerableError.NO_DATA_FOUND, flag);
        assertEquals(1, flag.getValue());
        DMErrorHandler.handleDMError("C", DMMethodType.DELETE, "k", DMError.DM_SOFT_DELETED, DMTolerableError.SOFT_DELETED, flag);
        assertEquals(8, flag.getValue());
        DMErrorHandler.handleDMError("C", DMMethodType.MODIFY, "k", DMError.DM_VERSION_MISMATCH, DMTolerableError.VERSION_MISMATCH, flag);
        assertEquals(4, flag.getValue());
        assertTrue(ServerContext.getMessageArray().isEmpty());

        // version mismatch is not tolerated on GET: mapped, with its fixed text
        DMErrorHandler.handleDMError("C", DMMethodType.GET, "k", DMError.DM_VERSION_MISMATCH, DMTolerableError.VERSION_MISMATCH, flag);
        assertEquals(1825361164, flag.getValue());
        assertEquals("MC100008: Version Conflict", ServerContext.getMessageArray().get(0).getShortDesc());
    }

    @Test
    void mappedErrorsGetTheirCodeAndSeverity() {
        DMTolerableError flag = new DMTolerableError();
        // A database-not-available number gives a SevereError message but no exception, while the
        // deadlock below throws with type 1.
        DMErrorHandler.handleDMError("C", DMMethodType.CREATE, "k", DMError.ORA_DATABASE_NOT_AVAILABLE1, "down", 0, flag);
        assertEquals(1825361175, flag.getValue());
        assertInstanceOf(SevereError.class, ServerContext.getMessageArray().get(0));

        MasterCraftException deadlock = assertThrows(MasterCraftException.class,
                () -> DMErrorHandler.handleDMError("C", DMMethodType.MODIFY, "k", DMError.ORA_DEADLOCK, 0, flag));
        assertEquals(1, deadlock.getType());
        assertEquals(1825361170, flag.getValue());
    }

    @Test
    void otherErrorsAreDescribedByTheUserListAndTrimmed() throws Exception {
        DMTolerableError flag = new DMTolerableError();
        // With no list file, the driver's text becomes the short description with its trailing
        // semicolon removed.
        DMErrorHandler.handleDMError("C", DMMethodType.GET, "k", 942, "table missing;", 0, flag);
        assertEquals(1825361166, flag.getValue());
        assertEquals("table missing", ServerContext.getMessageArray().get(0).getShortDesc());

        // Once the file has an M line for 942, that line's text replaces the driver's text.
        Files.writeString(dataDir.resolve("UserTolerableErrList.txt"), "U:1555\nM:942:Table not found\n");
        DMErrorHandler.handleDMError("C", DMMethodType.GET, "k", 942, "table missing;", 0, flag);
        assertEquals("Table not found", ServerContext.getMessageArray().get(1).getShortDesc());
    }

    @Test
    void userHandlingToleratesListedCodesAndDescribesTheOthers() throws Exception {
        Files.writeString(dataDir.resolve("UserTolerableErrList.txt"),
                "U:1555\nU:942\nM:2291:Parent key not found\nX:1\n");
        DMTolerableError flag = new DMTolerableError();
        // With EXCEPTION_HANDLER, a code on a U line is tolerated: the flag takes the code itself,
        // 942, and no message is added.
        DMErrorHandler.handleDMError("C", DMMethodType.GET, "k", 942, "table missing", DMTolerableError.EXCEPTION_HANDLER, flag);
        assertEquals(942, flag.getValue());
        assertTrue(ServerContext.getMessageArray().isEmpty());

        // A code on an M line is not tolerated; its description becomes both the exception's
        // message and the short description of the recorded message.
        SQLException fk = new SQLException("parent missing;", "23000", 2291);
        MasterCraftException thrown = assertThrows(MasterCraftException.class, () -> DMErrorHandler
                .handleDMError("C", DMMethodType.CREATE, "k", fk, DMTolerableError.EXCEPTION_HANDLER, flag));
        assertEquals("Parent key not found", thrown.getMessage());
        Message msg = ServerContext.getMessageArray().get(0);
        assertEquals(1825361166, msg.getCode());
        assertEquals("Parent key not found", msg.getShortDesc());

        // only the driver's text is trimmed, not the fixed version conflict text
        DMErrorHandler.handleDMError("Order.get", DMMethodType.GET, "ID=9", DMError.DM_VERSION_MISMATCH, "ignored text",
                DMTolerableError.EXCEPTION_HANDLER, flag);
        assertEquals("MC100008: Version Conflict", ServerContext.getMessageArray().get(1).getShortDesc());

        // a line whose tag is neither U nor M ends the search
        assertEquals("0", DMErrorHandler.checkErrList(1, "U"));
    }

    @Test
    void checkErrorListReadsCodeAndDescriptionLines() throws Exception {
        // checkErrorList reads lines of the form code:description, and with no file it returns
        // false.
        assertFalse(DMErrorHandler.checkErrorList(1403));
        Files.writeString(dataDir.resolve("UserTolerableErrList.txt"), "1403:No data\n54:\n");
        assertTrue(DMErrorHandler.checkErrorList(1403));
        assertFalse(DMErrorHandler.checkErrorList(1));
        // A listed code whose description is empty throws.
        assertThrows(MasterCraftException.class, () -> DMErrorHandler.checkErrorList(54));
        // the U and M lines of the shared list are passed over
        Files.writeString(dataDir.resolve("UserTolerableErrList.txt"), "U:942\nM:2291:Parent key not found\n1403:No data\n");
        // So 942, named only on a U line, is no match for this check.
        assertTrue(DMErrorHandler.checkErrorList(1403));
        assertFalse(DMErrorHandler.checkErrorList(942));
    }
}
