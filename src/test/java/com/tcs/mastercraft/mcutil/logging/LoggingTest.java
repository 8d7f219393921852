/*
 * Checks the logging path end to end by calling ServerContext.customInfo and
 * MasterCraftExceptionHandler, then polling the file log4j writes until the expected text shows
 * up. The tests expect message codes 51, 52 and 53 at DEBUG, ERROR and FATAL, and every line
 * carries the Worker logger name. The masking flag and the server context's client context are
 * shared state, so each test restores them afterwards.
 */
package com.tcs.mastercraft.mcutil.logging;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftExceptionHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads what log4j wrote (src/test/resources/log4j2-test.xml: "%level %logger %m%n" into
 * target/test-log.txt), not what was queued.
 */
class LoggingTest {

    /**
     * Logger name plus the space that the "%logger %m" pattern puts before the message. Every
     * expected entry starts with it.
     */
    private static final String WORKER = "com.tcs.mastercraft.mcutil.logging.Worker ";

    /** Waits until the log holds text the given number of times, and returns the log. */
    private static String awaitLog(String text, int times) throws Exception {
        // Polls 200 times with 25 ms pauses, so a slow writer gets about five seconds before the
        // test fails.
        for (int i = 0; i < 200; i++) {
            String log = Files.readString(Path.of("target/test-log.txt"));
            // Counts literal occurrences. quote stops characters such as . or $ from acting as
            // regex syntax, and limit -1 keeps trailing empty pieces so a match at the very end
            // still counts. For example, two matches split the log into three pieces.
            if (log.split(java.util.regex.Pattern.quote(text), -1).length - 1 >= times) {
                return log;
            }
            Thread.sleep(25);
        }
        // fail always throws; returning it only gives the method its String type.
        return fail("not logged " + times + " times: " + text);
    }

    @AfterEach
    void tearDown() {
        // Masking and the client context outlive a test, so they are reset here to keep one test's
        // settings out of the next test's log.
        ReadLogMaskPrefix.setDataMaskingEnable(false);
        ServerContext.getServerContextObject().setMasterCraftClientContext(new MasterCraftClientContext());
    }

    @Test
    void everyFormOfCustomInfoIsWrittenByAWorker() throws Exception {
        ServerContext.customInfo(11L, 12L, 51, new StringBuilder("form one"));
        ServerContext.customInfo(13L, 14L, 52, new IllegalStateException("form two"));
        ServerContext.customInfo(53, new IllegalArgumentException("form three"), new Object[] {"three"});
        // The expected text shows that the null argument is left out of the written line and that
        // each argument is followed by a space.
        ServerContext.customInfo(51, "form four", new Object[] {"four", null, 4});

        awaitLog("DEBUG " + WORKER + "CUSTOM_INFO CUSTOM_LOG 11 12 form one \n", 1);
        awaitLog("ERROR " + WORKER + "CUSTOM_INFO ERROR_LOG 13 14 \njava.lang.IllegalStateException: form two", 1);
        awaitLog("FATAL " + WORKER + "CUSTOM_INFO FATAL_ERROR_LOG three \njava.lang.IllegalArgumentException: form three", 1);
        awaitLog("DEBUG " + WORKER + "CUSTOM_INFO CUSTOM_LOG form four four 4 \n", 1);
        assertTrue(ServerContext.isPrintEnabled());
    }

    @Test
    void maskingChangesTheWrittenMessageOnlyWhenEnabled(@TempDir Path dir) throws Exception {
        Path patterns = dir.resolve("dataMaskPrefix.txt");
        // Lines starting with # are comments. The expected output shows this rule masking a
        // 16-digit run from position 5 for 8 characters, so 5555666677778888 becomes
        // 5555XXXXXXXX8888.
        Files.writeString(patterns, "# card numbers\n[0-9]{16}-->X 5:8\n");
        ReadLogMaskPrefix.setPatternsFilePathForDataMasking(patterns.toString());

        ServerContext.customInfo(51, "unmasked card 1111222233334444", new Object[0]);
        // Loading the patterns file alone changes nothing: the card number stays readable until
        // masking is enabled.
        awaitLog("unmasked card 1111222233334444 \n", 1);
        ReadLogMaskPrefix.setDataMaskingEnable(true);
        ServerContext.customInfo(51, "masked card 5555666677778888 paid", new Object[] {"5555666677778888"});
        // Only the message text is masked; the same number passed as an argument is written
        // unchanged.
        awaitLog("masked card 5555XXXXXXXX8888 paid 5555666677778888 \n", 1);
    }

    @Test
    void masterCraftExceptionIsLoggedOnceOtherThrowablesEachTime() throws Exception {
        MasterCraftExceptionHandler handler = new MasterCraftExceptionHandler();
        MasterCraftException once = new MasterCraftException("logged once");
        handler.handleException(once);
        // The handler marks the exception as handled. Neither the second call nor the wrapped copy
        // adds another "logged once" entry.
        assertTrue(once.isHandled());
        awaitLog("Error Message  : logged once", 1);
        handler.handleException(once);
        handler.handleException(new MasterCraftException(once));

        IllegalStateException plain = new IllegalStateException("logged twice");
        handler.handleException(plain);
        handler.handleException(plain);
        String log = awaitLog("Error Message  : logged twice", 2);
        // A split into two pieces means the first message appears exactly once, while the plain
        // throwable is logged on each of its two calls.
        assertEquals(2, log.split("Error Message  : logged once", -1).length);
        assertTrue(log.contains("FATAL " + WORKER + "CUSTOM_INFO FATAL_ERROR_LOG \n------"));
    }

    @Test
    void requestContextAndCauseAppearInTheLog() throws Exception {
        MasterCraftClientContext ctx = new MasterCraftClientContext();
        ServerContext.getServerContextObject().setMasterCraftClientContext(ctx);
        ctx.setUserId("alice");
        ctx.setSessionId("S-9");
        ctx.setServiceId(7);
        ctx.setTransactionId("T-1");
        ctx.setAppTimeStamp("20261212101500");
        // With SOURCE set to BATCH, the DPInfo property is written as the record being processed.
        // With ONLINE, tried below, it is left out.
        ctx.setUserDefinedObject("SOURCE", "BATCH");
        ctx.setUserDefinedProperties("DPInfo", "record 17");
        // The SQLException's vendor code and SQL state appear in the Error ID as SQL_ERROR 2291
        // SQL_STATE 23000.
        MasterCraftException batch = new MasterCraftException("batch failure", new SQLException("fk", "23000", 2291));
        batch.addInUserDefinedInfo("order", "42");
        new MasterCraftExceptionHandler(ctx).handleException(batch);
        String log = awaitLog("Error Message  : batch failure", 1);
        assertTrue(log.contains(" Error ID : SQL_ERROR 2291 SQL_STATE 23000 Class : "));
        assertTrue(log.contains("Time : 20261212101500\nUser ID : alice\tSession ID : S-9\tService ID : 7\tTransaction ID : T-1\n"
                + "ERROR OCURRED WHILE PROCESSING RECORD :record 17\norder : 42 Error Message  : batch failure"));

        ctx.setUserDefinedObject("SOURCE", "ONLINE");
        ctx.setUserDefinedProperties("DPInfo", "record 18");
        new MasterCraftExceptionHandler(ctx).handleException(new MasterCraftException("online failure"));
        log = awaitLog("Error Message  : online failure", 1);
        assertFalse(log.contains("record 18"));
    }
}
