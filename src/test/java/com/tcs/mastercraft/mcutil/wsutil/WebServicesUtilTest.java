/*
 * Tests WebServicesUtil against the per-request state held by ServerContext. A JSON query
 * parameter fills the client context and its query metadata, and the message array is turned into
 * error, warning and info strings with a maximum severity. The tests also check root-cause stack
 * traces and file wrapper conversions. The client context, the message array and the skip-logic
 * system property are reset before and after every test, so no test sees another test's messages.
 */
package com.tcs.mastercraft.mcutil.wsutil;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftFile;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.QueryMetaData;

import java.sql.SQLException;
import java.time.Duration;

import javax.ws.rs.WebApplicationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WebServicesUtilTest {

    @BeforeEach
    @AfterEach
    void resetThread() {
        // Clearing this property leaves no custom message skip-logic class configured for the test
        // that follows.
        System.clearProperty("MasterCraft.MsgSkipLogicImplClassName");
        ServerContext.getServerContextObject().setMasterCraftClientContext(null);
        ServerContext.getMessageArray().clear();
    }

    @Test
    void requestContextFromJsonAndMessagesBack() {
        ThreadSpecificContextJSONParam param = new ThreadSpecificContextJSONParam("{\"userId\":\"u1\","
                + "\"transactionId\":\"t9\",\"serviceId\":7,\"requestedPageNumber\":3,\"displaySize\":20,"
                + "\"noOfPgsToExport\":2,\"sortColName\":\"NAME\",\"sortColOrder\":2}");
        // Applying the parsed wrapper returns the current ServerContext object itself, with the
        // JSON values now in its client context.
        assertSame(ServerContext.getServerContextObject(),
                WebServicesUtil.constructThreadSpecificWraper(param.getThreadSpecificContextWrapper()));

        MasterCraftClientContext cc = ServerContext.getClientContext();
        assertEquals("u1 t9 7", cc.getUserId() + " " + cc.getTransactionId() + " " + cc.getServiceId());
        QueryMetaData qm = cc.getQueryMetaData();
        assertEquals("3 20 2 NAME 2", qm.getRequestedPageNumber() + " " + qm.getDisplaySize() + " "
                + qm.getNoOfPgsToExport() + " " + qm.getSortColName() + " " + qm.getSortColOrder());
        // Each isSpecified flag is true only for a field the JSON supplied. totalRows was absent,
        // so its flag stays false.
        assertTrue(qm.isSpecifiedRequestedPageNumber() && qm.isSpecifiedDisplaySize()
                && qm.isSpecifiedNoOfPgsToExport() && qm.isSpecifiedSortColName() && qm.isSpecifiedSortColOrder());
        assertFalse(qm.isSpecifiedTotalRows());

        // The two arguments replace the %s markers in order, giving "ACC1 not found in Account".
        // Severity 2 puts the message in the warning string, so the error string stays null.
        ServerContext.getMessageArray().addMessage(101, 2, 0, "ACC1", "Account", "%s not found in %s");
        ErrMessagesWrapper reply = WebServicesUtil.constructErrMsgWrapper();
        assertEquals("ErrorCode :101 Short Description :ACC1 not found in Account Long Description :ACC1 not found"
                + " in Account Action Required :\n", reply.getWarningString());
        assertNull(reply.getErrorString());
        assertEquals(2, reply.getMaxSeverity());
    }

    @Test
    void badJsonGivesBadRequest() {
        // Truncated JSON is rejected with status 400, and the entity text starts with the parser's
        // message.
        WebApplicationException e = assertThrows(WebApplicationException.class,
                () -> new ThreadSpecificContextJSONParam("{\"userId\":"));
        assertEquals(400, e.getResponse().getStatus());
        assertTrue(e.getResponse().getEntity().toString()
                .startsWith("Couldn't parse JSON string for ThreadSpecificContextWrapper in QueryParam: Unexpected end"));
    }

    @Test
    void messagesAreGroupedByKindWithTheHighestSeverity() {
        MessageArray msgs = ServerContext.getMessageArray();
        msgs.addMessage(1, 1, 0, "info");
        // Arguments are inserted literally, so $ and the backslash survive. The unset third
        // argument leaves an empty string, which gives "bad K$1/C\x/".
        msgs.addMessage(2, 4, 0, "K$1", "C\\x", "bad %s/%s/%s");
        msgs.addMessage(3, 2, 0, "warn");
        msgs.addMessage(4, 5, 0, "severe");
        ErrMessagesWrapper reply = WebServicesUtil.constructErrMsgWrapper();
        // Severity 1 goes to the info string, 2 to warnings, and 4 and 5 to errors. Each entry
        // ends in a newline, and entries keep the order in which they were added.
        assertEquals("ErrorCode :2 Short Description :bad K$1/C\\x/ Long Description :bad K$1/C\\x/ Action Required :\n"
                + "ErrorCode :4 Short Description :severe Long Description :severe Action Required :\n",
                reply.getErrorString());
        assertTrue(reply.getWarningString().startsWith("ErrorCode :3 "));
        assertTrue(reply.getInfoString().startsWith("ErrorCode :1 "));
        assertEquals(4, reply.getMaxSeverity());

        msgs.clear();
        // a sixth %s has no argument and stays as it is
        assertEquals("ErrorCode :5 Short Description :12345%s Long Description :12345%s Action Required :\n",
                assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
                    ServerContext.getMessageArray().addMessage(5, 1, 0, "1", "2", "%s%s%s%s%s%s");
                    // arg3 to arg5 are public fields of the stored message; setting them fills
                    // markers three to five.
                    ServerContext.getMessageArray().get(0).arg3 = "3";
                    ServerContext.getMessageArray().get(0).arg4 = "4";
                    ServerContext.getMessageArray().get(0).arg5 = "5";
                    return WebServicesUtil.constructErrMsgWrapper().getInfoString();
                }));

        // With no messages in the array, all three strings are null and the maximum severity is 0.
        reply = WebServicesUtil.constructErrMsgWrapper();
        assertNull(reply.getErrorString());
        assertNull(reply.getWarningString());
        assertNull(reply.getInfoString());
        assertEquals(0, reply.getMaxSeverity());
    }

    @Test
    void actualCauseIsTheRootCauseStackTrace() {
        Exception e = new RuntimeException("outer", new IllegalStateException("mid", new SQLException("root")));
        // getActualCause follows the cause chain to its deepest exception and returns that
        // exception's stack trace text. An exception with no cause yields its own stack trace.
        String cause = WebServicesUtil.getActualCause(e);
        assertTrue(cause.startsWith("java.sql.SQLException: root\n\tat "), cause);
        assertTrue(WebServicesUtil.getActualCause(new Exception("alone")).startsWith("java.lang.Exception: alone"));
    }

    @Test
    void fileConversionsKeepNameAndContent() {
        MasterCraftFileWrapper in = new MasterCraftFileWrapper();
        in.setFileName("a.txt");
        in.setFileContent(new byte[] {1, 2, 3});
        // The file name and bytes carry over unchanged in both directions, from wrapper to file
        // and back.
        MasterCraftFile file = WebServicesUtil.convertMcFileWrapperToMcFile(in);
        assertEquals("a.txt", file.getFileName());
        assertArrayEquals(new byte[] {1, 2, 3}, file.getFileData().getByteArray());
        MasterCraftFileWrapper out = WebServicesUtil.convertMcFileToMcFileWrapper(file);
        assertEquals("a.txt", out.getFileName());
        assertArrayEquals(new byte[] {1, 2, 3}, out.getFileContent());
    }
}
