/*
 * Turns the numeric codes of MasterCraftMessageConstants into message text. init fills a static
 * map once from each code to a template field of the implemented interface, and getErrorMsg calls
 * init before every lookup, so callers need no set-up step. formMessageString and formMessage
 * replace each % in the template with the next argument in order, returning a String or a
 * StringBuilder; they differ in what they throw for a code with no template.
 */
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
	/**
	 * A code reused by two constants would make the later put replace the earlier template here.
	 */
	private static HashMap<Integer, String> properties = new HashMap<Integer, String>(); // List of Messages			

	public static synchronized void init() throws Exception {
		if (!initialized){
			
			// Each code is paired with the message field of the same number, for example code 7
			// with message00007.
			properties.put(MasterCraftMessageConstants.ERROR_WHILE_CALLING, message00001);
			properties.put(MasterCraftMessageConstants.ERROR_CLASS_NOT_FOUND, message00002);
			properties.put(MasterCraftMessageConstants.FAILED_TO_LOAD_PROPERTIES, message00003);
			properties.put(MasterCraftMessageConstants.AVAILABLE_ONLY_FOR_UTS, message00004);
			properties.put(MasterCraftMessageConstants.NO_DATA_FOUND, message00005);
			properties.put(MasterCraftMessageConstants.SOFT_DELETED, message00006);
			properties.put(MasterCraftMessageConstants.VERSION_MISMATCH, message00007);
			properties.put(MasterCraftMessageConstants.KEY_IS_NULL, message00008);
			properties.put(MasterCraftMessageConstants.MANDATORY_ATTR_NOT_SPECIFIED, message00009);
			properties.put(MasterCraftMessageConstants.VALUE_NULL_FOR_KEY, message00010);
			properties.put(MasterCraftMessageConstants.PROPERTY_NOT_FOUND, message00011);
			properties.put(MasterCraftMessageConstants.OBJECT_NOT_FOUND_FOR_KEY, message00012);
			properties.put(MasterCraftMessageConstants.ERROR_BINDPROPFILE, message00013);
			properties.put(MasterCraftMessageConstants.ERROR_PROPERTIES_FILE, message00014);
			properties.put(MasterCraftMessageConstants.FILE_NOT_FOUND, message00015);
			properties.put(MasterCraftMessageConstants.CANNOT_READ_FROM_A_FILE, message00016);
			properties.put(MasterCraftMessageConstants.SQL_EXCEPTION_IN_QUERY_EXEC, message00017);
			properties.put(MasterCraftMessageConstants.BATCH_USER_NAME_NOT_SPECIFIED, message00018);
			properties.put(MasterCraftMessageConstants.TRANSACTION_ID_NOT_SPECIFIED, message00019);
			properties.put(MasterCraftMessageConstants.ERROR_SETTING_PROPERTY_MSGFILE, message00020);
			properties.put(MasterCraftMessageConstants.EXCEPTION_CLOSING_INPUT_STREAM, message00021);
			properties.put(MasterCraftMessageConstants.IMPROPER_DM_PAGE_SIZE, message00022);
			properties.put(MasterCraftMessageConstants.FAILED_TO_FIND_DRIVER_CLASS_FOR_DATABASE, message00023);
			properties.put(MasterCraftMessageConstants.INSUFFICIENT_DRIVER_CLASS_ACCESS_PRIVILEGES, message00024);
			properties.put(MasterCraftMessageConstants.DRIVER_CLASS_INSTANTIATION_FAILED_DB, message00025);
			properties.put(MasterCraftMessageConstants.DATABASE_CONNECTION_FAILED, message00026);
			properties.put(MasterCraftMessageConstants.EXCEPTION_DECRYPTING_PASSWORD, message00027);
			properties.put(MasterCraftMessageConstants.DRIVER_CLASS_ACCESS_FAILED, message00028);
			properties.put(MasterCraftMessageConstants.DRIVER_CLASS_INSTANTIATION_FAILED, message00029);
			properties.put(MasterCraftMessageConstants.FAILED_TO_FIND_DRIVER_CLASS, message00030);
			properties.put(MasterCraftMessageConstants.INITIAL_CONTEXT_NOT_FOUND, message00031);
			properties.put(MasterCraftMessageConstants.MASTERCRAFT_LOOKUP_EXCEPTION, message00032);
			properties.put(MasterCraftMessageConstants.DATASOURCE_CONNECTION_NULL, message00033);
			properties.put(MasterCraftMessageConstants.EJB_ENVIRONMENT_VARIABLE_EMPTY, message00034);
			properties.put(MasterCraftMessageConstants.ERROR_GETTING_JDBC_HANDLE, message00035);
			properties.put(MasterCraftMessageConstants.ERROR_EXECUTING_AUDIT_SQL, message00036);
			properties.put(MasterCraftMessageConstants.SQL_EXCEPTION_IN_METHOD, message00037);
			properties.put(MasterCraftMessageConstants.DB_DEADLOCK, message00038);
			properties.put(MasterCraftMessageConstants.DATADIR_NOT_FOUND, message00039);
			properties.put(MasterCraftMessageConstants.EXCEPTION_IN_CLEARSERVERCONTEXT, message00040);
			properties.put(MasterCraftMessageConstants.OPEN_NOT_CALLED, message00041);
			
			// Set last, so a failure partway through leaves it false and the next call repeats the
			// puts over the same keys.
			initialized = true;		
		}
	}

	private static String getErrorMsg(int errorCode) {
		try {
			// init is synchronized, so each lookup takes the class lock briefly even after the map
			// is full.
			init();
			return properties.get(errorCode);
		} catch (Exception ex) {
			ServerContext.customInfo(52," Exception Occured In 'getErrorMsg():returns String'of MasterCraftMessageUtil", new Object[]{ex});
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
				// A null array, as the MasterCraftException(int) constructors pass, returns the
				// template unchanged with its % signs; an empty array turns every % into ?. Each %
				// is its own token, so "%%" takes two arguments. Example: template "A % and %"
				// with {"x"} gives "A x and ?"; with {"x","y","z"} it gives "A x and y" and "z" is
				// ignored.
				StringTokenizer st = new StringTokenizer(messageString,	PERCENTAGE_SIGN, true);
				int index = 0;
				String token = null;

				while (st.hasMoreTokens()) {
					token = st.nextToken();
					if (token.equals(PERCENTAGE_SIGN)) {
						if (index < args.length) {							
							if (args[index] == null) {
								// The null is written back into the caller's array as an empty
								// string, so it prints as nothing rather than "null".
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
				return finalMsg.toString();
			} else {
				return messageString;
			}
		} else {
			throw new MasterCraftException("No error message found for the given code");
		}
	}

	/**
	 * Same substitution as formMessageString, but the builder is returned so the caller can append
	 * more.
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
			// This constructor formats NO_DATA_FOUND with a null argument list, so the message is
			// that code's template unchanged and does not name the unknown code.
			throw new MasterCraftException(MasterCraftMessageConstants.NO_DATA_FOUND);
		}
	}
}
