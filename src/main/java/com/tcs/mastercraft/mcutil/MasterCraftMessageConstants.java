/*
 * Holds two kinds of constants. The String constants are finished texts naming a failed operation,
 * with no % placeholders. The int constants are error codes: MasterCraftMessageUtil.init maps each
 * to a template, which formMessageString, formMessage and MasterCraftException's int constructors
 * look up by code. Being abstract with only static fields, the class cannot be instantiated
 * directly and is used through its names.
 */
package com.tcs.mastercraft.mcutil;

public abstract class MasterCraftMessageConstants {

	/**
	 * Unlike the int codes below, these strings are not keys into the message map, so rewording
	 * one changes only the text shown, not any lookup.
	 */
	public static final String EXCEPTION_CREATE = "Exception encountered in calling Create Method";

	public static final String EXCEPTION_MODIFY = "Exception encountered in calling Modify Method";

	public static final String EXCEPTION_SMODIFY = "Exception encountered in calling Selective Modify Method";

	public static final String EXCEPTION_DELETE = "Exception encountered in calling Delete Method";

	public static final String EXCEPTION_UNDELETE = "Exception encountered in calling Undelete Method";

	public static final String EXCEPTION_GET = "Exception encountered in calling Get method";

	public static final String EXCEPTION_GETALL = "Exception encountered in calling GetAll Method";

	public static final String EXCEPTION_GET_ALTERNATE_KEY = "Exception encountered in calling Get_Alternate_Key Method";

	public static final String EXCEPTION_GETIMAGE = "Exception encountered in calling GetImage Method";

	public static final String EXCEPTION_EXISTS = "Exception encountered in calling Exists Method";

	public static final String EXCEPTION_EXISTS_ALTERNATE_KEY = "Exception encountered in calling Exists_Alternate_Key Method";

	public static final String EXCEPTION_PRINTKEY = "Exception encountered in calling PrintKey Method";

	public static final String EXCEPTION_SOFT_DELETE_CHECK = "Exception encountered while checking for Soft Deletion";

	public static final String EXCEPTION_VERSION_MISMATCH_CHECK = "Exception encountered while checking for Version Mismatch";

	public static final String EXCEPTION_VERSION_MISMATCH_SOFT_DELETE_CHECK = "Exception encountered while checking for Version Mismatch and Soft Deletion";

	public static final String EXCEPTION_GETSEQUENCENEXTVAL = "Exception encounted while calling the method getSequenceNextVal";

	public static final String EXCEPTION_OPEN = "Exception encountered in calling Open";

	public static final String EXCEPTION_FETCH = "Exception encountered in calling Fetch";

	public static final String EXCEPTION_CLOSE = "Exception encountered in calling Close";

	public static final String EXCEPTION_GETM = "Exception encountered in calling GetM";

	public static final String EXCEPTION_GETM_FWD = "Exception encountered in calling GetM_Fwd";

	public static final String EXCEPTION_GETM_BWD = "Exception encountered in calling GetM_Bwd";

	public static final String EXCEPTION_UPDATE_CURSOR = "Exception encountered in calling UpdateCursor";

	public static final String EXCEPTION_DELETE_CURSOR = "Exception encountered in calling DeleteCursor";

	public static final String EXCEPTION_MCREATE = "Exception encountered in calling MCreate";

	public static final String EXCEPTION_MMODIFY = "Exception encountered in calling MModify";

	public static final String EXCEPTION_MDELETE = "Exception encountered in calling MDelete";

	/**
	 * These three end in a space or ": " so a value appended directly follows it; for example
	 * BATCH_LENGTH_VALUE + 50 gives "Batch Length Value : 50".
	 */
	public static final String BATCH_FAILED_MESSAGE = "Batch Failed for the record ";

	public static final String BATCH_FAILED_ROW_NUMBER = "Batch Failed for the row number ";

	public static final String BATCH_LENGTH_VALUE = "Batch Length Value : ";

	// common messages
	public static final int ERROR_WHILE_CALLING = 1;
	/**
	 * Each int code is a key in MasterCraftMessageUtil's map and must stay unique: a duplicate
	 * value would let the later put in init replace the earlier template, and both names would
	 * then print the same text.
	 */
	public static final int ERROR_CLASS_NOT_FOUND = 2;
	public static final int FAILED_TO_LOAD_PROPERTIES = 3;
	
	/**
	 * As compile-time constants these values are copied into the classes that use them, so a
	 * changed number reaches those classes only after they are recompiled.
	 */
	public static final int AVAILABLE_ONLY_FOR_UTS = 4;
	/**
	 * NO_DATA_FOUND is also the code formMessage throws with when the requested code has no
	 * template.
	 */
	public static final int NO_DATA_FOUND = 5;
	public static final int SOFT_DELETED = 6;
	public static final int VERSION_MISMATCH = 7;

	public static final int KEY_IS_NULL = 8;
	public static final int MANDATORY_ATTR_NOT_SPECIFIED = 9;
	public static final int VALUE_NULL_FOR_KEY = 10;
	public static final int PROPERTY_NOT_FOUND = 11;
	public static final int OBJECT_NOT_FOUND_FOR_KEY = 12;

	public static final int ERROR_BINDPROPFILE = 13;
	public static final int ERROR_PROPERTIES_FILE = 14;
	public static final int FILE_NOT_FOUND =15;
	public static final int CANNOT_READ_FROM_A_FILE = 16;
	
	/**
	 * Like every code here, these are only message keys; the SQL error code and state that
	 * MasterCraftExceptionHandler prints come from the SQLException itself, not from these values.
	 */
	public static final int SQL_EXCEPTION_IN_QUERY_EXEC = 17;
	public static final int BATCH_USER_NAME_NOT_SPECIFIED = 18;
	public static final int TRANSACTION_ID_NOT_SPECIFIED = 19;
	public static final int ERROR_SETTING_PROPERTY_MSGFILE = 20;
	public static final int EXCEPTION_CLOSING_INPUT_STREAM = 21;

	public static final int IMPROPER_DM_PAGE_SIZE = 22;

	// Driver Class Exceptions
	public static final int FAILED_TO_FIND_DRIVER_CLASS_FOR_DATABASE = 23;
	public static final int INSUFFICIENT_DRIVER_CLASS_ACCESS_PRIVILEGES = 24;
	public static final int DRIVER_CLASS_INSTANTIATION_FAILED_DB = 25;
	public static final int DATABASE_CONNECTION_FAILED = 26;
	public static final int EXCEPTION_DECRYPTING_PASSWORD =27;
	public static final int DRIVER_CLASS_ACCESS_FAILED = 28;
	public static final int DRIVER_CLASS_INSTANTIATION_FAILED = 29;
	public static final int FAILED_TO_FIND_DRIVER_CLASS = 30;

	public static final int INITIAL_CONTEXT_NOT_FOUND = 31;
	public static final int MASTERCRAFT_LOOKUP_EXCEPTION = 32;
	public static final int DATASOURCE_CONNECTION_NULL = 33;
	public static final int EJB_ENVIRONMENT_VARIABLE_EMPTY = 34;
	
	public static final int ERROR_GETTING_JDBC_HANDLE = 35;
	public static final int ERROR_EXECUTING_AUDIT_SQL =36;
	public static final int SQL_EXCEPTION_IN_METHOD = 37;
	public static final int DB_DEADLOCK = 38;
	
	public static final int DATADIR_NOT_FOUND = 39;
	public static final int EXCEPTION_IN_CLEARSERVERCONTEXT =40;
	/**
	 * Codes run from 1 to 41 without gaps, and init pairs code N with the message field numbered
	 * N; a code outside that range has no template until a put is added there, and
	 * formMessageString throws for it.
	 */
	public static final int OPEN_NOT_CALLED = 41;
	
}
