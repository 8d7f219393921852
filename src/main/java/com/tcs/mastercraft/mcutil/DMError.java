/*
 * Represents one database error as an integer code plus a separate SQLSTATE string, and lets
 * callers test it against fixed code sets: the DM group and the ORA, SQLSRV, DB2 and POSTGRES
 * groups. The integer checks read only value, while the POSTGRES checks read only the string, so a
 * caller must fill whichever field matches the source of the error before testing. getErrorNum
 * turns a constant's name into its number. The deepcopy methods carry over only the integer code.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftObject;

/**
 * Holds a database error code and, for PostgreSQL, the SQL state.
 */
public class DMError extends  MasterCraftObject{

	/**
	 * Compared by every integer is-check and by nothing else; it starts at 0, which equals
	 * DM_SUCCESS, so a fresh instance reads as success until a code is set.
	 */
	private int value;
	/**
	 * Starts as an empty string so the POSTGRES checks return false instead of throwing before a
	 * state is set; passing null to setSqlState_PostGreSql makes every one of them throw
	 * NullPointerException.
	 */
	private String sqlState_PostGresql = "";
	
	//DM success no
	public static final int DM_SUCCESS=0;

    //DM Constants
	public static final int DM_RESULT_UNKNOWN = -1;
	public static final int DM_ALREADY_EXISTS = 1;
	public static final int DM_RESOURCE_BUSY = 2;
	public static final int DM_DATABASE_NOT_AVAILABLE = 3;
	public static final int DM_ATTRIBUTE_IS_MANDATORY = 4;
	public static final int DM_OVERFLOW = 5;
	public static final int DM_NO_DATA_FOUND = 6;
	public static final int DM_TRUNCATED = 7;
	/**
	 * These two DM codes sit far above the small values, so neither equals any other integer
	 * constant declared here.
	 */
	public static final int DM_VERSION_MISMATCH = 100008;
	public static final int DM_INTERNAL_ERROR = 24;

	
	/**
	 * Several integer codes coincide across groups: 1 is both DM_ALREADY_EXISTS and
	 * ORA_ALREADY_EXISTS, and 2 is both DM_RESOURCE_BUSY and ORA_SOFT_DELETED, so for value 1 both
	 * isDM_ALREADY_EXISTS and isORA_ALREADY_EXISTS return true and only the caller knows which
	 * group the value came from.
	 */
	public static final int ORA_ALREADY_EXISTS = 1;
	public static final int ORA_RESOURCE_BUSY = 54;
	public static final int ORA_DATABASE_NOT_AVAILABLE1 = 1012;
	public static final int ORA_DATABASE_NOT_AVAILABLE2 = 1014;
	public static final int ORA_DATABASE_NOT_AVAILABLE3 = 1034;
	public static final int ORA_ATTRIBUTE_IS_MANDATORY = 1400;
	public static final int ORA_OVERFLOW = 1401;
	public static final int ORA_NO_DATA_FOUND = 1403;
	public static final int ORA_TRUNCATED = 1406;
	public static final int DM_SOFT_DELETED = 100009;
	public static final int ORA_SOFT_DELETED = 2;
	public static final int SQLSRV_ALREADY_EXISTS=2627;
	/**
	 * DB2 codes here are negative except DB2_NO_DATA_FOUND, which is the positive 100.
	 */
	public static final int DB2_ALREADY_EXISTS = -803;
	public static final int ORA_TABLE_DOESNOTEXISTS = 942;
	public static final int SQLSERVER_TABLE_DOESNOTEXISTS = 50002;
	public static final int ORA_DEADLOCK  = 48;
	public static final int DB2_DEADLOCK  = -911;
	
	public static final int DB2_DATABASE_NOT_AVALILABLE=-904;
	public static final int DB2_ATTRIBUTE_IS_MANDATORY = -407;
	public static final int DB2_NO_DATA_FOUND = 100;
	public static final int DB2_OVERFLOW = -433;

	
	/**
	 * These are five-character SQLSTATE strings compared with sqlState_PostGresql, never with
	 * value.
	 */
	public static final String POSTGRES_ALREADY_EXISTS = "23505" ;
	public static final String POSTGRES_DATABASE_NOT_AVAILABLE1 = "08001";
	public static final String POSTGRES_DATABASE_NOT_AVAILABLE2 = "08004";
	public static final String POSTGRES_ATTRIBUTE_IS_MANDATORY = "23502";
	public static final String POSTGRES_TABLE_DOESNOTEXISTS = "42P01";
	public static final String POSTGRES_OVERFLOW = "22001";
	public static final String POSTGRES_NO_DATA_FOUND="02000";
	public static final String POSTGRES_DEADLOCK = "40P01";	

	public DMError(){
	}
	/**
	 * Does the same as setValue; either one may be used to set the integer code.
	 */
	public void setDMerrValue(int ErrNum){
		value=ErrNum;
	}
	public void setSqlState_PostGreSql(String sqlstate){
		sqlState_PostGresql=sqlstate;
	}
	public int getValue() {
		return value;
	}
	public String getSqlState_PostGresql() {
		return sqlState_PostGresql;
	}
	public void setValue(int vobj) {
		this.value = vobj;
	}
	
	public boolean isDM_ALREADY_EXISTS() {
		return value == DM_ALREADY_EXISTS;
	}
	/**
	 * Gives the same result as isPOSTGRES_ALREADY_EXISTS; both compare the stored state with the
	 * same constant.
	 */
	public boolean isPOSTGRE_ALREADY_EXISTS() {
		return sqlState_PostGresql.equals(POSTGRES_ALREADY_EXISTS);
	}

	public boolean isDM_RESOURCE_BUSY() {
		return value == DM_RESOURCE_BUSY;
	}

	public boolean isDM_DATABASE_NOT_AVAILABLE() {
		return value == DM_DATABASE_NOT_AVAILABLE;
	}

	public boolean isDM_ATTRIBUTE_IS_MANDATORY() {
		return value == DM_ATTRIBUTE_IS_MANDATORY;
	}

	public boolean isDM_OVERFLOW() {
		return value == DM_OVERFLOW;
	}

	public boolean isDM_NO_DATA_FOUND() {
		return value == DM_NO_DATA_FOUND;
	}

	public boolean isDM_TRUNCATED() {
		return value == DM_TRUNCATED;
	}
	
	public boolean isDM_VERSION_MISMATCH() {
		return value == DM_VERSION_MISMATCH;
	}
	
	public boolean isDM_INTERNAL_ERROR() {
		return value == DM_INTERNAL_ERROR;
	}
	public boolean isORA_ALREADY_EXISTS() {
		return value == ORA_ALREADY_EXISTS;
	}
	public boolean isORA_RESOURCE_BUSY() {
		return value == ORA_RESOURCE_BUSY;
	}
	public boolean isORA_DATABASE_NOT_AVAILABLE1() {
		return value == ORA_DATABASE_NOT_AVAILABLE1;
	}
	public boolean isORA_DATABASE_NOT_AVAILABLE2() {
		return value == ORA_DATABASE_NOT_AVAILABLE2;
	}
	public boolean isORA_DATABASE_NOT_AVAILABLE3() {
		return value == ORA_DATABASE_NOT_AVAILABLE3;
	}
	public boolean isORA_ATTRIBUTE_IS_MANDATORY() {
		return value == ORA_ATTRIBUTE_IS_MANDATORY;
	}
	public boolean isORA_OVERFLOW() {
		return value == ORA_OVERFLOW;
	}
	public boolean isORA_NO_DATA_FOUND() {
		return value == ORA_NO_DATA_FOUND;
	}
	public boolean isORA_TRUNCATED() {
		return value == ORA_TRUNCATED;
	}
	public boolean isDM_SOFT_DELETED() {
		return value == DM_SOFT_DELETED;
	}
	public boolean  isORA_SOFT_DELETED() {
		return value == ORA_SOFT_DELETED;
	}
	public boolean isSQLSRV_ALREADY_EXISTS() {
		return value == SQLSRV_ALREADY_EXISTS;
	}
	public boolean isDB2_ALREADY_EXISTS() {
		return value == DB2_ALREADY_EXISTS;
	}

	public boolean isDB2_DATABASE_NOT_AVALILABLE() {
		return value == DB2_DATABASE_NOT_AVALILABLE;
	}

	public boolean isDB2_ATTRIBUTE_IS_MANDATORY() {
		return value == DB2_ATTRIBUTE_IS_MANDATORY;
	}

	public boolean isDB2_NO_DATA_FOUND() {
		return value == DB2_NO_DATA_FOUND;
	}
	
	/**
	 * String equality is exact, so a state with extra spaces or different letter case will not
	 * match.
	 */
	public boolean isPOSTGRES_ALREADY_EXISTS() {
		return sqlState_PostGresql.equals(POSTGRES_ALREADY_EXISTS);
	}

	public boolean isPOSTGRES_DATABASE_NOT_AVAILABLE1() {
		return sqlState_PostGresql.equals(POSTGRES_DATABASE_NOT_AVAILABLE1);
	}
	public boolean isPOSTGRES_DATABASE_NOT_AVAILABLE2() {
		return sqlState_PostGresql.equals(POSTGRES_DATABASE_NOT_AVAILABLE2);
	}

	public boolean isPOSTGRES_ATTRIBUTE_IS_MANDATORY() {
		return sqlState_PostGresql.equals(POSTGRES_ATTRIBUTE_IS_MANDATORY);
	}
	
	public boolean isPOSTGRES_OVERFLOW() {
		return sqlState_PostGresql.equals(POSTGRES_OVERFLOW);
	}
	
	public boolean isPOSTGRES_NO_DATA_FOUND() {
		return sqlState_PostGresql.equals(POSTGRES_NO_DATA_FOUND);
	}

	/**
	 * The cast throws ClassCastException for an argument that is not a DMError. Only value is
	 * copied; this instance keeps its own SQLSTATE string.
	 */
	public void deepcopy(Object inst_DM_err){
		DMError e=(DMError)inst_DM_err;
		value=e.value;
		
	}
	/**
	 * Java picks this overload at compile time when the argument's declared type is DMError; it
	 * likewise copies only value.
	 */
	public void deepcopy(DMError iDMError){
		
		value=iDMError.value;
		
	} 
	/**
	 * Same behaviour as deepcopy(Object) under the camel-case name, including the cast and leaving
	 * the SQLSTATE string unchanged.
	 */
	public void deepCopy(Object inst_DM_err){
		DMError e=(DMError)inst_DM_err;
		value=e.value;
	}
	
	/**
	 * Matches the name exactly and case-sensitively against each integer constant's name, for
	 * example "ORA_NO_DATA_FOUND" gives 1403. An unknown name returns 0, the same number as
	 * DM_SUCCESS, and a null name throws NullPointerException. POSTGRES names are not matched
	 * because those constants are strings, and neither value nor the state field is read or
	 * changed.
	 */
	public int getErrorNum(String errName) {
		int val = 0;
		if(errName.equals("DM_ALREADY_EXISTS")){
			val = DM_ALREADY_EXISTS;
		}else if(errName.equals("DM_RESOURCE_BUSY")){
			val = DM_RESOURCE_BUSY;
		}else if(errName.equals("DM_DATABASE_NOT_AVAILABLE")){
			val = DM_DATABASE_NOT_AVAILABLE;
		}else if(errName.equals("DM_ATTRIBUTE_IS_MANDATORY")){
			val = DM_ATTRIBUTE_IS_MANDATORY;
		}else if(errName.equals("DM_OVERFLOW")){
			val = DM_OVERFLOW;
		}else if(errName.equals("DM_NO_DATA_FOUND")){
			val = DM_NO_DATA_FOUND;
		}else if(errName.equals("DM_TRUNCATED")){
			val = DM_TRUNCATED;
		}else if(errName.equals("DM_VERSION_MISMATCH")){
			val = DM_VERSION_MISMATCH;
		}else if(errName.equals("DM_INTERNAL_ERROR")){
			val = DM_INTERNAL_ERROR;
		}else if(errName.equals("ORA_ALREADY_EXISTS")){
			val = ORA_ALREADY_EXISTS;
		}else if(errName.equals("ORA_RESOURCE_BUSY")){
			val = ORA_RESOURCE_BUSY;
		}else if(errName.equals("ORA_DATABASE_NOT_AVAILABLE1")){
			val = ORA_DATABASE_NOT_AVAILABLE1;
		}else if(errName.equals("ORA_DATABASE_NOT_AVAILABLE2")){
			val = ORA_DATABASE_NOT_AVAILABLE2;
		}else if(errName.equals("ORA_DATABASE_NOT_AVAILABLE3")){
			val = ORA_DATABASE_NOT_AVAILABLE3;
		}else if(errName.equals("ORA_ATTRIBUTE_IS_MANDATORY")){
			val = ORA_ATTRIBUTE_IS_MANDATORY;
		}else if(errName.equals("ORA_OVERFLOW")){
			val = ORA_OVERFLOW;
		}else if(errName.equals("ORA_NO_DATA_FOUND")){
			val = ORA_NO_DATA_FOUND;
		}else if(errName.equals("ORA_TRUNCATED")){
			val = ORA_TRUNCATED;
		}else if(errName.equals("DM_SOFT_DELETED")){
			val = DM_SOFT_DELETED;
		}else if(errName.equals("ORA_SOFT_DELETED")){
			val = ORA_SOFT_DELETED;
		}else if(errName.equals("SQLSRV_ALREADY_EXISTS")){
			val = SQLSRV_ALREADY_EXISTS;
		}else if(errName.equals("DB2_ALREADY_EXISTS")){
			val = DB2_ALREADY_EXISTS;
		}else if(errName.equals("ORA_DEADLOCK")){
			val = ORA_DEADLOCK;
		}else if(errName.equals("DB2_DEADLOCK")){
			val = DB2_DEADLOCK;
		}else if(errName.equals("DB2_DATABASE_NOT_AVALILABLE")){
			val = DB2_DATABASE_NOT_AVALILABLE;
		}else if(errName.equals("DB2_ATTRIBUTE_IS_MANDATORY")){
			val = DB2_ATTRIBUTE_IS_MANDATORY;
		}else if(errName.equals("DB2_NO_DATA_FOUND")){
			val = DB2_NO_DATA_FOUND;
		}
		// The result is the first matching branch; the names are distinct, so at most one branch
		// can match.
		return val;
	}
	
}
