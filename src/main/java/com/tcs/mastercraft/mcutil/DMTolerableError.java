/*
 * Holds the error conditions a data-manager call may tolerate, packed as bit flags in value.
 * Callers combine flags with bitwise OR and store the result, turn a name into its flag with
 * getErrorNum, and test each flag with the isX methods. For example, value 10 (2|8) makes
 * isDUP_KEY and isSOFT_DELETED true and the rest false.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftObject;

public class DMTolerableError extends MasterCraftObject {

  private int                             value;

  // bit flags, combinable in value
  public static final int NO_DATA_FOUND = 1;
  public static final int DUP_KEY = 2;
  public static final int VERSION_MISMATCH = 4;
  public static final int SOFT_DELETED = 8;
  /**
   * No flag here uses 16, so EXCEPTION_HANDLER sits alone at 32.
   */
  public static final int EXCEPTION_HANDLER = 32;

  public int getValue() {
    return this.value;
  }

  public void setValue(final int vobj) {
    this.value = vobj;
  }

  public void setDMTolerableErrValue(final int ErrNum) {
    this.value = ErrNum;
  }

  public int getErrorNum(final String errorName) {
    // Returns 0, meaning no flag, for any other name, including "EXCEPTION_HANDLER". Matching is
    // exact and case-sensitive, and a null name throws NullPointerException.
    int val = 0;
    if (errorName.equals("NO_DATA_FOUND")) {
      val = DMTolerableError.NO_DATA_FOUND;
    }
    if (errorName.equals("DUP_KEY")) {
      val = DMTolerableError.DUP_KEY;
    }
    if (errorName.equals("VERSION_MISMATCH")) {
      val = DMTolerableError.VERSION_MISMATCH;
    }
    if (errorName.equals("SOFT_DELETED")) {
      val = DMTolerableError.SOFT_DELETED;
    }
    return val;

  }

  public boolean isNO_DATA_FOUND() {
    return ((this.value & DMTolerableError.NO_DATA_FOUND) == DMTolerableError.NO_DATA_FOUND);
  }

  public boolean isDUP_KEY() {
    return ((this.value & DMTolerableError.DUP_KEY) == DMTolerableError.DUP_KEY);
  }

  public boolean isVERSION_MISMATCH() {
    return ((this.value & DMTolerableError.VERSION_MISMATCH) == DMTolerableError.VERSION_MISMATCH);
  }

  public boolean isSOFT_DELETED() {
    return ((this.value & DMTolerableError.SOFT_DELETED) == DMTolerableError.SOFT_DELETED);
  }

  public boolean isEXCEPTION_HANDLER() {
    return ((this.value & DMTolerableError.EXCEPTION_HANDLER) == DMTolerableError.EXCEPTION_HANDLER);
  }

  public void deepcopy(Object inst_DM_tolerable_err) {
    // Throws ClassCastException if the argument is not a DMTolerableError.
    DMTolerableError other = (DMTolerableError) inst_DM_tolerable_err;
    this.value = other.value;
  }
}
