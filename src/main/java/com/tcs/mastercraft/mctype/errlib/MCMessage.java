/*
 * Adds setters for the package-private fields of Message, so a message can be filled in field by
 * field after it is constructed, and reports type 3. Information, Warning and Error override only
 * the type and keep these setters.
 */
package com.tcs.mastercraft.mctype.errlib;

import java.util.Properties;

/**
 * A message as it is built, of type 3; its subclasses are the other kinds.
 */
public class MCMessage extends Message {

    /**
     * The code is what both getCode and getId return.
     */
    public void setCode(int iCode) {
        this.code = iCode;
    }

    public void setRowNum(int iRowNum) {
        this.rowNum = iRowNum;
    }

    public void setErrNo(String iErrNo) {
        this.errNo = iErrNo;
    }

    public void setLoggingReqd(boolean iLoggingReqd) {
        this.loggingReqd = iLoggingReqd;
    }

    public void setActionReqd(String iActionReqd) {
        this.actionReqd = iActionReqd;
    }

    public void setShortDesc(String iShortDesc) {
        this.shortDesc = iShortDesc;
    }

    public void setLongDesc(String iLongDesc) {
        this.longDesc = iLongDesc;
    }

    /**
     * Keeps the given Properties object itself rather than a copy.
     */
    public void setProp(Properties iProp) {
        this.prop = iProp;
    }

    public void setSourceComponent(String iSourceComponent) {
        this.sourceComponent = iSourceComponent;
    }

    @Override
    public int getMessageType() {
        return 3;
    }
}
