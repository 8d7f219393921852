package com.tcs.mastercraft.mctype;

/**
 * A status value: 0 is success, and a message severity is 1 information, 2 warning, 3 message,
 * 4 error, 5 severe error, 6 critical error.
 */
public class ErrorType extends MasterCraftObject {

    public static final int XL_SUCCESS = 0;
    /**
     * Only 0 and 4 have names here; the int constructor keeps any other value, such as 5, as
     * given.
     */
    public static final int XL_ERROR = 4;

    private int value;

    public ErrorType(int iValue) {
        this.value = iValue;
    }

    /**
     * @param iName "XL_SUCCESS" or "XL_ERROR"
     */
    public ErrorType(String iName) {
        if ("XL_SUCCESS".equals(iName)) {
            this.value = XL_SUCCESS;
        } else if ("XL_ERROR".equals(iName)) {
            this.value = XL_ERROR;
        } else {
            throw new IllegalArgumentException("Unknown ErrorType " + iName);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * True only for exactly 4, so severities 5 and 6 do not count here.
     */
    public boolean isERROR() {
        return value == XL_ERROR;
    }
}
