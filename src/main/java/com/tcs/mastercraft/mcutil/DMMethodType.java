/*
 * Holds one data-manager operation code in the public field value and answers questions about it.
 * The public int constants 1 to 29 name the operations. A caller sets value directly or through
 * setMethodType, or turns a constant's name into its number with getMethodType, which finds the
 * field by reflection. Each isX method compares value with one constant by equality, so at most
 * one of them is true. value starts at 0, which matches no constant, and deepcopy copies the code
 * from another instance.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftObject;
import com.tcs.mastercraft.mctype.ServerContext;

import java.lang.reflect.Field;

public class DMMethodType extends MasterCraftObject {

    /**
     * Passed, together with the method identifier and the caught exception, to
     * ServerContext.customInfo when a name lookup fails.
     */
    private static long CLASS_IDENTIFIER   = 70002;
    /**
     * Current operation code; nothing checks it against the constants, so any int can be stored.
     * Codes 27 and 29 have no isX method here, so for them every isX method returns false.
     */
    public int value;
    
    /**
     * Codes run uniquely from 1 to 29, and getMethodType resolves them by their exact field names,
     * so renaming a constant changes which strings it accepts.
     */
    public static final int  CREATE			                                    = 1;
    public static final int  MODIFY			                                    = 2;
    public static final int  SMODIFY                                                = 3;
    public static final int  DELETE			                                    = 4;
    public static final int  UNDELETE			                                    = 5;
    public static final int  GET			                                        = 6;
    public static final int  GETALL			                                    = 7;
    public static final int  GET_ALTERNATE_KEY                                      = 8;
    public static final int  GETIMAGE			                                    = 9;
    public static final int  EXISTS			                                    = 10;
    public static final int  EXISTS_ALTERNATE_KEY                                   = 11;
    public static final int  PRINTKEY			                                    = 12;
    public static final int  CHECK_FOR_SOFT_DELETION                                = 13;
    public static final int  CHECK_FOR_VERSION_MISMATCH                             = 14;
    public static final int  CHECK_FOR_VERSION_MISMATCH_SOFT_DELETION                = 15;
    public static final int  OPEN			                                    = 16;
    public static final int  FETCH			                                        = 17;
    public static final int  CLOSE			                                    = 18;
    public static final int  GETM			                                        = 19;
    public static final int  GETM_FWD                                               = 20;
    public static final int  GETM_BWD                                               = 21;
    public static final int  UPDATE_CURSOR                                          = 22;
    public static final int  DELETE_CURSOR			                                = 23;
    public static final int  MCREATE			 	                                = 24;
    public static final int  MMODIFY			 	                                = 25;
    public static final int  MDELETE			 	                                = 26;
    public static final int  GETSEQUENCENEXTVAL=27;
    public static final int  GETPAGE		 	                                = 28;
    public static final int  CALLSTOREDPROCEDURE                                    = 29;


    /**
     * Stores the code as given, with no range check; for example, setMethodType(DMMethodType.GET)
     * makes isGET return true and every other isX return false.
     */
    public void setMethodType(int iMethodType) {
        this.value = iMethodType;
        
    }
    
    //Get the method Type by looking up the public constant with the given name
    public int getMethodType(String iMethodString) {
        // Identifier of this method, passed to customInfo alongside CLASS_IDENTIFIER.
        long METHOD_IDENTIFIER=100010;
        // Returned unchanged when any lookup step fails, so -1 tells the caller the name was not
        // resolved.
        int oMethodTypeNum = -1;
        
        try {
            // Class.getField searches the public fields of this class and its supertypes and
            // matches case-sensitively, so "GET" yields 6 while "get" throws NoSuchFieldException
            // and gives -1. The public instance field value also matches, so "value" returns the
            // current code. A null name throws NullPointerException, which none of the handlers
            // below catch.
            Field instField = this.getClass().getField(iMethodString);
            if (null != instField) {
                // For a static constant, getInt ignores the instance argument. A public field
                // whose type cannot widen to int raises IllegalArgumentException, which is handled
                // below.
                oMethodTypeNum = instField.getInt(this);
            }
        } catch (final NoSuchFieldException iNoSuchFieldException) {
            // Every handler reports with the same identifiers and the number 51, then falls
            // through to return -1, so the caller never sees the exception.
            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, iNoSuchFieldException);
        } catch ( SecurityException iSecurityException ) {
            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, iSecurityException);
        } catch ( IllegalArgumentException iIllegalArgumentException ) {
            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, iIllegalArgumentException);
        } catch ( IllegalAccessException iIllegalAccessException ) {
            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, iIllegalAccessException);
        }  
        return oMethodTypeNum;
    }

    /*
     * Check for the type of the method
     */
    
    public boolean isCREATE() {
        boolean oCreate = false;
        // This is plain equality, not a bit test, so each isX method is true for exactly one code.
        if (value == CREATE)
        {
            oCreate = true;
        }
        return oCreate;
    }
    public boolean isMODIFY() {
        boolean oModify = false;
        if (value == MODIFY)
        {
            oModify = true;
        }
        return oModify;
    }
    public boolean isSMODIFY() {
        boolean oSModify = false;
        if (value == SMODIFY)
        {
            oSModify = true;
        }
        return oSModify;
    }
    public boolean isDELETE() {
        boolean oDelete = false;
        if (value == DELETE)
        {
            oDelete = true;
        }
        return oDelete;
    }
    public boolean isUNDELETE() {
        boolean oUnDelete = false;
        if (value == UNDELETE)
        {
            oUnDelete = true;
        }
        return oUnDelete;
    }
    public boolean isGET() {
        boolean oGet = false;
        if (value == GET)
        {
            oGet = true;
        }
        return oGet;
    }
    public boolean isGETALL() {
        boolean oGetAll = false;
        if (value == GETALL)
        {
            oGetAll = true;
        }
        return oGetAll;
    }
    
    public boolean isGET_ALTERNATE_KEY() {
        boolean oGetAlternateKey = false;
        if (value == GET_ALTERNATE_KEY)
        {
            oGetAlternateKey = true;
        }
        return oGetAlternateKey;
    }

    public boolean isGETIMAGE() {
        boolean oGetImage = false;
        if (value == GETIMAGE)
        {
            oGetImage = true;
        }
        return oGetImage;
    }

    public boolean isEXISTS() {
        boolean oExists = false;
        if (value == EXISTS)
        {
            oExists = true;
        }
        return oExists;
    }

    public boolean isEXISTS_ALTERNATE_KEY() {
        boolean oExistsAlternateKey = false;
        if (value == EXISTS_ALTERNATE_KEY)
        {
            oExistsAlternateKey = true;
        }
        return oExistsAlternateKey;
    }
    public boolean isPRINTKEY() {
        boolean oPrintKey = false;
        if (value == PRINTKEY)
        {
            oPrintKey = true;
        }
        return oPrintKey;
    }
    public boolean isCHECK_FOR_SOFT_DELETION() {
        boolean oCheckForSoftDeletion = false;
        if (value == CHECK_FOR_SOFT_DELETION)
        {
            oCheckForSoftDeletion = true;
        }
        return oCheckForSoftDeletion;
    }
    public boolean isCHECK_FOR_VERSION_MISMATCH() {
        boolean oCheckForVersionMismatch = false;
        if (value == CHECK_FOR_VERSION_MISMATCH)
        {
            oCheckForVersionMismatch = true;
        }
        return oCheckForVersionMismatch;
    }
    public boolean isCHECK_FOR_VERSION_MISMATCH_SOFT_DELETION() {
        boolean oCheckForVersionMismatchSoftDeletion = false;
        if (value == CHECK_FOR_VERSION_MISMATCH_SOFT_DELETION)
        {
            oCheckForVersionMismatchSoftDeletion = true;
        }
        return oCheckForVersionMismatchSoftDeletion;
    }
    /*
     * Cursor Methods 
     */

    public boolean isOPEN() {
        // The cursor checks follow the same equality pattern. OPEN, FETCH and CLOSE are separate
        // codes, so value holds only one cursor step at a time.
        boolean oOpen = false;
        if (value == OPEN)
        {
            oOpen = true;
        }
        return oOpen;
    }
    public boolean isFETCH() {
        boolean oFetch = false;
        if (value == FETCH)
        {
            oFetch = true;
        }
        return oFetch;
    }
    public boolean isCLOSE() {
        boolean oClose = false;
        if (value == CLOSE)
        {
            oClose = true;
        }
        return oClose;
    }
    public boolean isGETM() {
        boolean oGetM = false;
        if (value == GETM)
        {
            oGetM = true;
        }
        return oGetM;
    }
    public boolean isGETM_FWD() {
        boolean oGetM_Fwd = false;
        if (value == GETM_FWD)
        {
            oGetM_Fwd = true;
        }
        return oGetM_Fwd;
    }
    public boolean isGETM_BWD() {
        boolean oGetM_Bwd = false;
        if (value == GETM_BWD)
        {
            oGetM_Bwd = true;
        }
        return oGetM_Bwd;
    }
    public boolean isUPDATE_CURSOR() {
        boolean oUpdateCursor = false;
        if (value == UPDATE_CURSOR)
        {
            oUpdateCursor = true;
        }
        return oUpdateCursor;
    }
    public boolean isDELETE_CURSOR() {
        boolean oDeleteCursor = false;
        if (value == DELETE_CURSOR)
        {
            oDeleteCursor = true;
        }
        return oDeleteCursor;
    }
    
    public boolean isMCREATE() {
        // The multi-record variants have their own codes, 24 to 26, so isCREATE stays false when
        // value is MCREATE.
        boolean oMCreate = false;
        if (value == MCREATE)
        {
            oMCreate = true;
        }
        return oMCreate;
    }
    public boolean isMMODIFY() {
        boolean oMModify = false;
        if (value == MMODIFY)
        {
            oMModify = true;
        }
        return oMModify;
    }
    public boolean isMDELETE() {
        boolean oMDelete = false;
        if (value == MDELETE)
        {
            oMDelete = true;
        }
        return oMDelete;
    }
    
    public boolean isGETPAGE(){
        boolean oGetPage = false;
        if (value == GETPAGE)
        {
            oGetPage = true;
        }
        return oGetPage;
    }
    
    /**
     * Copies only the code; a null argument throws NullPointerException.
     */
    public void deepcopy(DMMethodType iDMMethodType) {
        value = iDMMethodType.value;
    }
}
