package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.MasterCraftObject;

import java.util.Properties;

/**
 * A message as it is read: its code, the five arguments of its text, its descriptions and its
 * kind ({@link #getMessageType()}).
 */
public abstract class Message extends MasterCraftObject {

    /**
     * The five arguments start empty, not null, and are public so they are set directly.
     */
    public String arg1 = "";
    public String arg2 = "";
    public String arg3 = "";
    public String arg4 = "";
    public String arg5 = "";

    /**
     * Package-private, so outside errlib they are written only through MCMessage.
     */
    int code;
    int rowNum;
    /**
     * errNo, prop and sourceComponent stay null until set, while the descriptions start empty.
     */
    String errNo;
    boolean loggingReqd;
    String actionReqd = "";
    String shortDesc = "";
    String longDesc = "";
    Properties prop;
    String sourceComponent;

    public int getCode() {
        return code;
    }

    /**
     * @return the code of the message
     */
    public int getId() {
        // The same value as getCode.
        return code;
    }

    public String getErrNo() {
        return errNo;
    }

    public boolean getLoggingReqd() {
        return loggingReqd;
    }

    public String getActionReqd() {
        return actionReqd;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    /**
     * @return 1 information, 2 warning, 3 message, 4 error
     */
    public abstract int getMessageType();
}
