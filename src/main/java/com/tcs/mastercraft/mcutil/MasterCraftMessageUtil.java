package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.util.HashMap;
import java.util.StringTokenizer;

public class MasterCraftMessageUtil implements MasterCraftErrorMessages {

	/**
	 * The flag is set only after every message is stored; init is synchronized, so concurrent
	 * first calls fill the map once and read it only when it is full.
	 */
	private static boolean initialized = false;
	private static HashMap<Integer, String> properties = new HashMap<Integer, String>(); // List of Messages			

	public static synchronized void init() throws Exception {
		if (!initialized){
			
			properties.put(1, "Exception encountered while calling %"); 
			properties.put(2, "ClassNotFoundException encountered"); 
			properties.put(3, "Failed to load the Properties file : %"); 
			properties.put(4, "This method is available only in the UTS mode"); 
			properties.put(5, "No Data found for the given value"); 
			properties.put(6, "The Record has been Soft-Deleted"); 
			properties.put(7, "Version mismatch found between the record in use and the record that exists in the Database"); 
			properties.put(8, "The key is null");
			properties.put(9, "Mandatory attribute not specified: %"); 
			properties.put(10, "Value for is null for the Key: %"); 
			properties.put(11, "Property not found : %"); 
			properties.put(12, "Object not found for Key: %"); 	
			properties.put(13, "Error encountered while setting parsing and loading BindPropFile values in Hashtable"); 
			properties.put(14, "Error encountered while setting Properties in '%' file"); 
			properties.put(15, "File could not be read : %"); 
			properties.put(16, "File not found : %"); 
			properties.put(17, "MCS-06001 : SQL Exception Encountered while executing the query"); 
			properties.put(18, "No Batch User Name is specified in %"); 
			properties.put(19, "No Transaction Id is specified in %"); 
			properties.put(20, "Error encountered while setting the property for ErrMsgFile"); 
			properties.put(21, "IOException encountered while trying to close FileInputStream"); 	
			properties.put(22, "Proper value to the DM Page Size is not provided");
			properties.put(23, "Failed to find driver class for % database");
			properties.put(24, "Don't have sufficient privilege to access driver class for % database");
			properties.put(25, "Failed to Instantiate driver class for % database");
			properties.put(26, "MCS-06014 : Failed to connect to the Database");
			properties.put(27, "Exception in decrypting the password");
			properties.put(28, "Failed to access driver class");
			properties.put(29, "Failed to instantiate driver class");
			properties.put(30, "Failed to find driver class");
			properties.put(31, "InitialContext not found");
			properties.put(32, "Exception encountered during lookup for %");
			properties.put(33, "Data Source Connection is null");
			properties.put(34, "EJB Environment Entry or System Property or Environment Variable not found ( or value is blank ) for");
			properties.put(35, "Error encountered in getting JDBC Handle inside the method %");
			properties.put(36, "Error encountered while executing the Audit SQL");
			properties.put(37, "SQLException encountered in the method %");
			properties.put(38, "DeadLock occurred in the database");
			properties.put(39, "Could not determine config file directory: none of following is set - " +
					           "1) mastercraft.ejb.datadirectory(ejb-jar.xml) 2) DomainPath(web.xml) 3) "+
					           "ApplDataDir (JVM Property) 4) ApplDataDir (OS Env. Variable)");
			properties.put(40, "MCS-06010 : Exception in the method clearServerContext():void of class ServerContext");
			properties.put(41, "Open method was not called before Fetch method");
			
			initialized = true;		
		}
	}

	/**
	 * Every lookup calls init first, so messages are available without any explicit start-up call.
	 * An unknown code returns null.
	 */
	private static String getErrorMsg(int errorCode) {
		try {
			init();
			return properties.get(errorCode);
		} catch (Exception ex) {
			ServerContext.customInfo(52," Exception Occured In 'getErrorMsg():returns String'of MasterCraftMessageUtil", new Object[]{ex});
			// If init fails, the exception message is used as the error text instead of the table
			// entry.
			return ex.getMessage();
		}
	}

	public static String formMessageString(int errorCode, String... args) {
		String messageString = getErrorMsg(errorCode);

		if (messageString != null) {
			StringBuilder finalMsg = new StringBuilder(0);
			final String PERCENTAGE_SIGN = "%";
			final String QUESTION_MARK = "?";

			if (args != null) {
				// Returning the % delimiters as tokens lets each % be replaced in order. Example:
				// "Failed to find driver class for % database" with the single argument "X" gives
				// "Failed to find driver class for X database".
				StringTokenizer st = new StringTokenizer(messageString,	PERCENTAGE_SIGN, true);
				int index = 0;
				String token = null;

				while (st.hasMoreTokens()) {
					token = st.nextToken();
					if (token.equals(PERCENTAGE_SIGN)) {
						if (index < args.length) {							
							// A null argument is written back into the caller's array as an empty
							// string.
							if (args[index] == null) {
								args[index] = "";
							}
							finalMsg.append(args[index]);
							index++;
						} else {
							// A placeholder with no argument left is rendered as "?"; extra
							// arguments beyond the placeholders are ignored.
							finalMsg.append(QUESTION_MARK);
						}
					} else {
						finalMsg.append(token);
					}
				}
				return finalMsg.toString();
			} else {
				// With a null argument array, placeholders are left as literal % signs.
				return messageString;
			}
		} else {
			// An unknown code fails here; the constructor used takes a plain message so it does
			// not recurse into the lookup.
			throw new MasterCraftException("No error message found for the given code");
		}
	}

	/**
	 * Same substitution as formMessageString, but returns a builder the caller can append to.
	 */
	public static StringBuilder formMessage(int errorCode, String... args) {

		String messageString = getErrorMsg(errorCode);
		if (messageString != null) {
			StringBuilder finalMsg = new StringBuilder(0);
			final String PERCENTAGE_SIGN = "%";
			final String QUESTION_MARK = "?";
			if (args != null) {
				StringTokenizer st = new StringTokenizer(messageString, PERCENTAGE_SIGN, true);
				int index = 0;
				String token = null;

				while (st.hasMoreTokens()) {
					token = st.nextToken();
					if (token.equals(PERCENTAGE_SIGN)) {
						if (index < args.length) {							
							if (args[index] == null) {
								args[index] = "";
							}
							finalMsg.append(args[index]);							
							index++;
						} else {
							finalMsg.append(QUESTION_MARK);
						}
					} else {
						finalMsg.append(token);
					}
				}
			} else {
				finalMsg.append(messageString);
			}
			return finalMsg;
		} else {
			// Unlike formMessageString, an unknown code throws with message code 5, which is
			// itself looked up through the table.
			throw new MasterCraftException(MasterCraftMessageConstants.NO_DATA_FOUND);
		}
	}
}
