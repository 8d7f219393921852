/*
 * Holds fixed message texts for exceptions as string constants in an interface, so each field is
 * implicitly public, static and final, and any implementing class can use the names without
 * qualifying them. There are no methods and no state. Where a text carries a '%' mark, the mark is
 * part of the stored string and nothing here replaces it.
 */
package com.tcs.mastercraft.mcutil;

/**
 * The class MasterCraftErrorMessages specifies messages for the exceptions
 */
public interface MasterCraftErrorMessages {
    /**
     * A text ending in a bare '%', like this one, is not a usable String.format pattern, because
     * format throws when '%' is not followed by a conversion; any value must be put in by plain
     * text replacement.
     */
    public static final String message00001 = "Exception encountered while calling %";
    public static final String message00002 = "ClassNotFoundException encountered";
    public static final String message00003 = "Failed to load the Properties file : %";
    public static final String message00004 = "This method is available only in the UTS mode";
    public static final String message00005 = "No Data found for the given value";
    public static final String message00006 = "The Record has been Soft-Deleted";
    public static final String message00007 = "Version mismatch found between the record in use and the record that exists in the Database";
    public static final String message00008 = "The key is null";
    public static final String message00009 = "Mandatory attribute not specified: %";
    public static final String message00010 = "Value for is null for the Key: %";
    public static final String message00011 = "Property not found : %";
    public static final String message00012 = "Object not found for Key: %";
    public static final String message00013 = "Error encountered while setting parsing and loading BindPropFile values in Hashtable";
    public static final String message00014 = "Error encountered while setting Properties in '%' file";
    public static final String message00015 = "File could not be read : %";
    public static final String message00016 = "File not found : %";
    public static final String message00017 = "MCS-06001 : SQL Exception Encountered while executing the query";
    public static final String message00018 = "No Batch User Name is specified in %";
    public static final String message00019 = "No Transaction Id is specified in %";
    public static final String message00020 = "Error encountered while setting the property for ErrMsgFile";
    public static final String message00021 = "IOException encountered while trying to close FileInputStream";
    public static final String message00022 = "Proper value to the DM Page Size is not provided";
    /**
     * Together with the next two constants, these match the per-database driver messages in
     * MCVariableConfigReader.getDBConnection, with the database name, such as Oracle or DB2, at
     * the '%' mark; that method writes its texts out literally rather than using these constants.
     */
    public static final String message00023 = "Failed to find driver class for % database";
    public static final String message00024 = "Don't have sufficient privilege to access driver class for % database";
	public static final String message00025 = "Failed to Instantiate driver class for % database";
	/**
	 * The same text appears literally in getDBConnection for the three DB2 branches, and with a
	 * trailing period in the branch taken when MasterCraft.DriverInfo is YES.
	 */
	public static final String message00026 = "MCS-06014 : Failed to connect to the Database";
	public static final String message00027 = "Exception in decrypting the password";
	/**
	 * This constant and the next two match the messages getDBConnection raises in its YES branch,
	 * apart from the trailing period there.
	 */
	public static final String message00028 = "Failed to access driver class";
	public static final String message00029 = "Failed to instantiate driver class";
	public static final String message00030 = "Failed to find driver class";
	public static final String message00031 = "InitialContext not found";
	public static final String message00032 = "Exception encountered during lookup for %";
	public static final String message00033 = "Data Source Connection is null";
	public static final String message00034 = "EJB Environment Entry or System Property or Environment Variable not found ( or value is blank ) for"; 
	public static final String message00035 = "Error encountered in getting JDBC Handle inside the method %";
	public static final String message00036 = "Error encountered while executing the Audit SQL";
	public static final String message00037 = "SQLException encountered in the method %";
	public static final String message00038 = "DeadLock occurred in the database";
	public static final String message00039 = "Could not determine config file directory: none of following is set - 1) mastercraft.ejb.datadirectory(ejb-jar.xml) 2) DomainPath(web.xml) 3) ApplDataDir (JVM Property) 4) ApplDataDir (OS Env. Variable)";
	public static final String message00040 = "MCS-06010 : Exception in the method clearServerContext():void of class ServerContext";
	/**
	 * States a call order, Open before Fetch, for whichever code raises it; the constant itself
	 * enforces nothing.
	 */
	public static final String message00041 = "Open method was not called before Fetch method";
	

}
