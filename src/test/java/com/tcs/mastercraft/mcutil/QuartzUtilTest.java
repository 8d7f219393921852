/*
 * Checks how QuartzUtil builds messages and decides which ones to drop. constructMessage picks the
 * message class from the severity. ignorableMessage consults the client context's ignored warnings
 * and ignored exceptions, and skipMessage consults a skip-logic class named by a system property.
 * MessageArray.addMessage is expected to apply these checks. The property and the client context
 * are shared by every test in the JVM, so tearDown resets them after each one.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.CriticalError;
import com.tcs.mastercraft.mctype.errlib.IMsgSkipLogic;
import com.tcs.mastercraft.mctype.errlib.Information;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.Warning;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class QuartzUtilTest {

    /** Skips code 500 at every severity, and overrides exceptions listed by code. */
    public static class SkipLogic implements IMsgSkipLogic {
        /**
         * ignored holds Integer codes, so the autoboxed id is found once code 30 has been added to
         * the client's ignored exceptions.
         */
        public boolean isExceptionOveride(int id, String d1, String d2, String d3, String d4, String d5, Vector ignored) {
            return ignored.contains(id);
        }

        public boolean isSkipable(int id, int severity) {
            return id == 500;
        }
    }

    @AfterEach
    void tearDown() {
        System.clearProperty("MasterCraft.MsgSkipLogicImplClassName");
        ServerContext.getClientContext().getIgnoredWarnings().clear();
        ServerContext.getClientContext().getIgnoredExceptions().clear();
    }

    /**
     * Only the first of the five argument slots is filled; the tests expect the null slots to read
     * back as empty strings.
     */
    private static MCMessage build(int severity) {
        return QuartzUtil.constructMessage(10, severity, 3, "E-10", true, "retry", "short %s", "long", null, "comp",
                new StringBuffer("a"), null, null, null, null);
    }

    @Test
    void messageKindFollowsSeverity() {
        assertInstanceOf(Information.class, build(1));
        assertInstanceOf(Warning.class, build(2));
        // Severities 3 and 4 are checked by message type rather than by class.
        assertEquals(3, build(3).getMessageType());
        assertEquals(4, build(4).getMessageType());
        assertInstanceOf(SevereError.class, build(5));
        assertInstanceOf(CriticalError.class, build(6));
        MCMessage msg = build(4);
        assertEquals(10, msg.getId());
        assertEquals("a", msg.arg1);
        assertEquals("", msg.arg2);
        assertEquals("E-10", msg.getErrNo());
        assertEquals("retry", msg.getActionReqd());
    }

    @Test
    void ignoredWarningsOfTheClientAreLeftOut() {
        // The ignored warning has the same code and severity and the same first two arguments; the
        // checks below match only when the code, the severity and those arguments agree.
        Warning ignored = (Warning) QuartzUtil.constructMessage(20, 2, 1, null, false, null, null, null, null, null,
                new StringBuffer("key"), new StringBuffer("Cls"), null, null, null);
        ServerContext.getClientContext().getIgnoredWarnings().add(ignored);
        assertTrue(QuartzUtil.ignorableMessage(20, 2, "key", "Cls", null, null, null));
        assertFalse(QuartzUtil.ignorableMessage(20, 2, "other", "Cls", null, null, null));
        assertFalse(QuartzUtil.ignorableMessage(20, 4, "key", "Cls", null, null, null));

        MessageArray messages = new MessageArray();
        // The first add matches the ignored warning and is dropped, so only the message with arg2
        // Other remains.
        messages.addMessage(20, 2, 1, "key", "Cls", "warned");
        messages.addMessage(20, 2, 1, "key", "Other", "warned");
        assertEquals(1, messages.size());
        assertEquals("Other", messages.get(0).arg2);
    }

    @Test
    void skipLogicNamedBySystemProperty() {
        assertFalse(QuartzUtil.skipMessage(500, 4));
        System.setProperty("MasterCraft.MsgSkipLogicImplClassName", SkipLogic.class.getName());
        assertTrue(QuartzUtil.skipMessage(500, 4));
        ServerContext.getClientContext().getIgnoredExceptions().add(30);
        assertTrue(QuartzUtil.ignorableMessage(30, 3, null, null, null, null, null));
        assertFalse(QuartzUtil.ignorableMessage(31, 3, null, null, null, null, null));

        MessageArray messages = new MessageArray();
        // SkipLogic skips code 500 and code 30 is overridden, so only 31 remains; its null long
        // description reads back as empty.
        messages.addMessage(500, 4, 1, "skipped");
        messages.addMessage(30, 3, 1, "overridden");
        messages.addMessage(31, 3, 1, null);
        assertEquals(1, messages.size());
        assertEquals("", messages.get(0).getLongDesc());

        // A class name that cannot be loaded makes skipMessage throw MasterCraftException.
        System.setProperty("MasterCraft.MsgSkipLogicImplClassName", "no.such.SkipLogic");
        assertThrows(MasterCraftException.class, () -> QuartzUtil.skipMessage(1, 1));
    }

    @Test
    void applDateClassFromSystemProperty() {
        // The finally block clears the property so that it does not leak into other tests in the
        // same JVM.
        System.setProperty("MasterCraft.ApplDateClass", "com.acme.BusinessDate");
        try {
            assertEquals("com.acme.BusinessDate", QuartzUtil.getApplDateClass());
        } finally {
            System.clearProperty("MasterCraft.ApplDateClass");
        }
    }
}
