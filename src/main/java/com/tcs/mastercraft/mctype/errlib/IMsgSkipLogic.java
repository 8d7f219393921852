package com.tcs.mastercraft.mctype.errlib;

import java.util.Vector;

/**
 * Decides which messages are left out. The application implements it and names the class in the
 * system property MasterCraft.MsgSkipLogicImplClassName.
 */
public interface IMsgSkipLogic {

    /**
     * @param ignoredExceptions the ignored exceptions of the client context
     * @return true when the message of severity 3 is to be left out
     */
    boolean isExceptionOveride(int messageId, String data1, String data2, String data3, String data4,
            String data5, Vector ignoredExceptions);

    /**
     * @return true when the message is to be left out
     */
    boolean isSkipable(int messageId, int severity);
}
