/*
 * Checks the name lookups and predicates of DMError, DMTolerableError and DMMethodType, and what
 * deepcopy carries over for DMError and DMMethodType.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DMCodesTest {

    @Test
    void codesByNameAndChecks() {
        DMError err = new DMError();
        assertEquals(1403, err.getErrorNum("ORA_NO_DATA_FOUND"));
        // A name with no code for this lookup yields 0 rather than an exception.
        assertEquals(0, err.getErrorNum("POSTGRES_NO_DATA_FOUND"));
        err.setDMerrValue(-803);
        // One DMError holds a DB2 number and a PostgreSQL SQL state at once, so both predicates
        // can hold together.
        err.setSqlState_PostGreSql("23505");
        assertTrue(err.isDB2_ALREADY_EXISTS() && err.isPOSTGRES_ALREADY_EXISTS());
        DMError copy = new DMError();
        copy.deepcopy(err);
        assertEquals(-803, copy.getValue());
        // The copy keeps the number but not the SQL state.
        assertFalse(copy.isPOSTGRES_ALREADY_EXISTS());

        DMTolerableError tol = new DMTolerableError();
        // The two flags are combined with bitwise OR, and each predicate then sees its own flag.
        tol.setValue(tol.getErrorNum("DUP_KEY") | tol.getErrorNum("SOFT_DELETED"));
        assertTrue(tol.isDUP_KEY() && tol.isSOFT_DELETED());
        assertFalse(tol.isNO_DATA_FOUND() || tol.isEXCEPTION_HANDLER());
        assertEquals(0, tol.getErrorNum("EXCEPTION_HANDLER"));

        DMMethodType type = new DMMethodType();
        type.setMethodType(type.getMethodType("GETALL"));
        assertTrue(type.isGETALL());
        // The lookup by name is case sensitive: lowercase gives -1.
        assertEquals(-1, type.getMethodType("getall"));
        DMMethodType other = new DMMethodType();
        other.deepcopy(type);
        assertEquals(DMMethodType.GETALL, other.value);
    }
}
