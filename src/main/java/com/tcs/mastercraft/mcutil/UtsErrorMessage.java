package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.Message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class gets the error code decription from the <msgcode>=<description>
 * file for to showing the exception. the file contains msgcode=description
 * style. The file name will be passed on as parameter along with errorcode.
 * The contents of each file are cached after the first read.
 */
public class UtsErrorMessage {

	/**
	 * Cache of parsed message files, keyed by file name; a plain HashMap, used only inside the
	 * synchronized getMessageHash.
	 */
	private static HashMap<String, HashMap<String, String>> hashFileNameAndMsg = new HashMap<String, HashMap<String, String>>();

	protected static char cDelimeter = '=';

	public UtsErrorMessage() {
	}

	/**
	 * this method will replace the format characters in the retrieved error
	 * string. the format characters are {<n>} where <n> is a digit starting
	 * from 0, and they are expected in ascending order. the value for {0} will
	 * be got through the arg1 property of the msg object, the value for {1}
	 * through arg2, and so on up to {4} through arg5. an empty value is
	 * replaced by <not available>. on any failure the input string is returned
	 * unchanged.
	 * 
	 * @param withFormatChar
	 *            this will be input of the format chars.
	 * @param msg
	 *            the object from which data for to replace format chars are
	 *            taken.
	 * @return String this will replace the format characters eith the values of
	 *         the msg object.
	 */
	private static String replaceFormatChar(String withFormatChar, Message msg) {

		StringBuilder retString = new StringBuilder(0);
		int length = withFormatChar.length();
		String data = "";
		int indexOfFormatChar = 0;

		int countOfReplaces = 1;
		int lastReplace = 0;

		try {

			while (indexOfFormatChar < length) {

				// Placeholders must appear in order {0}, {1} and so on; a placeholder out of order
				// is copied as literal text. A '{' near the end of the string reads past its end
				// and lands in the catch, returning the input unchanged.
				if (withFormatChar.charAt(indexOfFormatChar) == '{'
						&& withFormatChar.charAt(indexOfFormatChar + 1) == Integer
								.valueOf(countOfReplaces - 1).toString()
								.charAt(0)
						&& withFormatChar.charAt(indexOfFormatChar + 2) == '}') {
					// Skip past the three-character placeholder; the text before it is copied from
					// lastReplace.
					indexOfFormatChar = indexOfFormatChar + 3;
					// pick the data to be replaced, based on the place of
					// format char from the msg Object
					if (countOfReplaces == 1) {
						// From {5} on no argument is assigned, so data keeps the previous value
						// and repeats it.
						data = msg.arg1;
					}
					if (countOfReplaces == 2) {
						data = msg.arg2;
					}
					if (countOfReplaces == 3) {
						data = msg.arg3;
					}
					if (countOfReplaces == 4) {
						data = msg.arg4;
					}
					if (countOfReplaces == 5) {
						data = msg.arg5;
					}
					// A null argument makes trim() throw, which also returns the input unchanged.
					// Example: "a {0} b" with arg1 "x" gives "a x b".
					if (!data.trim().equals("")) {
						// data is replced by the format character, and built
						// the full string
						retString
								.append(
										withFormatChar.substring(lastReplace,
												indexOfFormatChar - 3)).append(
										data);
					} else {
						retString.append(
								withFormatChar.substring(lastReplace,
										indexOfFormatChar - 3)).append(
								"<not available>");
					}
					lastReplace = indexOfFormatChar;
					// increment the replace count,
					countOfReplaces++;

				} else {
					indexOfFormatChar++;
				}
			}

			retString.append(withFormatChar.substring(lastReplace, length));
		} catch (Exception e) {
			ServerContext.customInfo(52,e,new Object[]{"Exception found in replaceFormatChar."});
			return withFormatChar;
		}
		return retString.toString();
	}

	/**
	 * returns the hashMap from the file. ie <msgcode>=<description> file will
	 * retun the HashMap with all the msgcode and description as a format of
	 * string ,through the HashMap object.
	 * 
	 * @param sMsgFileName
	 *            the file name from which the hashmap retrieved.
	 * @return HashMap from which we retrieve the msgcode, as key, and
	 *         corresponding description is the value.
	 */
	protected static synchronized HashMap<String, String> getMessageHash(String sMsgFileName) {

		if (sMsgFileName == null)
			return null;

		// Files that failed to load or held no entries are not cached, so they are read again on
		// every lookup.
		if (hashFileNameAndMsg.containsKey(sMsgFileName))
			return hashFileNameAndMsg
					.get(sMsgFileName);

		HashMap<String, String> hashErrCodeAndDesc = constructErrCodeAndDescHash(sMsgFileName);

		if (hashErrCodeAndDesc == null || hashErrCodeAndDesc.isEmpty())
			return null;

		hashFileNameAndMsg.put(sMsgFileName, hashErrCodeAndDesc);

		return hashErrCodeAndDesc;

	}

	/**
	 * this method constructs the hashmap from the given file, with the name as
	 * parameter of the method.
	 * 
	 * @param sMsgFileName
	 *            the file name from which the hash map is constructed.
	 * @return HashMap which is constructed from the given file name. the hashmap
	 *         has key as error code and value as the description which is get
	 *         from the given file.
	 */
	protected static HashMap<String, String> constructErrCodeAndDescHash(
			String sMsgFileName) {

		RandomAccessFile raf = null;
		HashMap<String, String> l_hasherrCodeDesc = new HashMap<String, String>();

		try {
			raf = new RandomAccessFile(sMsgFileName, "r");
			String str = null;
			// Each line is split at the first '=', so descriptions may contain '='. Lines without
			// '=' are skipped, and a repeated code keeps its last description.
			while ((str = raf.readLine()) != null) {
				int iIndex = str.indexOf(cDelimeter);
				if (iIndex != -1) {
					String sKey = str.substring(0, iIndex);
					String sDesc = str.substring(iIndex + 1);
					l_hasherrCodeDesc.put(sKey, sDesc);
				}
			}

			if (l_hasherrCodeDesc.isEmpty())
				return null;

			return l_hasherrCodeDesc;

		} catch (IOException e1) {
			// A missing or unreadable file gives null rather than an error.
			return null;
		} finally {

			try {
				if (raf != null)
					raf.close();
			} catch (IOException e) {
				throw new MasterCraftException(
						"Error While Closing The RandomAccessFile Object In 'constructErrCodeAndDescHash:returns Void' of UtsErrorMessage ");
			}

		}

	}

	/**
	 * return the string description for the given <code>sErrcode</code> . the
	 * description will be taken from the mapped file. eg. 305=format character
	 * in sql statement is wrong. for to make this file should follow the above
	 * described type.
	 * 
	 * @param sErrCode
	 *            here the error code will be passed in String fromat. for eg. if
	 *            actual error code is 115 the parameet shd be "115".
	 * @param sErrMesgFile
	 *            the file from which the decription wil be got.
	 * @return String with the error code followed by the description taken from
	 *         <code>sErrMesgFile</code> file, or null if it is not found
	 */
	public static String getErrorDesc(String sErrCode, String sErrMesgFile) {

		HashMap<String, String> l_hashDesc = getMessageHash(sErrMesgFile);

		if (l_hashDesc != null) {
			if (l_hashDesc.containsKey(sErrCode)) {
				// The result begins with an "Error Code is :" header line, so placeholder
				// replacement later also sees that header.
				return "Error Code is : " + sErrCode + "\n"
						+ l_hashDesc.get(sErrCode);
			}
		} else
			return null;
		return null;
	}

	/**
	 * this method builds a description of the Message objects in the given
	 * vector. this will find the description details for Message object from
	 * the given <code>ErrMesgFile</code> file. this wil build the description
	 * from various details of Message object like error code, error id,
	 * logging required and action required.
	 * 
	 * 
	 * @param vec
	 *            Vector vector which contains the Message object, whose
	 *            corresponding description should be found.
	 * @param ErrMesgFile
	 *            String the file form which the description of the Message
	 *            object is taken.
	 * @return String it will return all the details of the Message object
	 *         vectore, like errorcode, description, and all other properties
	 *         details. if it doesnot contains any of this details it will put
	 *         <not available> or <_NS_ > symbols.
	 */
	public static String showMsg(Vector<?> vec, String ErrMesgFile) {

		// A null vector gives null; an empty one gives the fixed text "Test Successful".
		if (vec == null) {
			return null;
		}
		StringBuilder retMessg = new StringBuilder();

		if (vec.size() != 0) {
			for (int i = 0; i < vec.size(); i++) {
				// Every element must be a Message, or the cast throws ClassCastException.
				Message msg = (Message) vec.elementAt(i);
				String sErrCode = String.valueOf(msg.getCode());
				String ret = getErrorDesc(sErrCode, ErrMesgFile);
				if (ret != null && !ret.trim().equals("")) {
					retMessg.append(replaceFormatChar( ret, msg ));
				} else {
					retMessg.append("Error code" + "\t" + "is : " + msg.getCode());
				}
				retMessg.append("\n");

				String errorNo = msg.getErrNo();

				if (errorNo != null && !errorNo.trim().equals("")) {
					retMessg.append("Error Id : " + errorNo);
				} else {
					retMessg.append("Error Id : _NS_ ");
				}
				retMessg.append("\n");

				boolean loggingReq = msg.getLoggingReqd();

				// A false logging flag prints as _NS_ rather than false.
				if (loggingReq) {
					retMessg.append("      Logging Required :   " + loggingReq);
				} else {
					retMessg.append("      Logging Required : _NS_    ");
				}
				retMessg.append("\n");

				String actionRequired = msg.getActionReqd();
				if (actionRequired != null && !actionRequired.trim().equals("")) {
					retMessg.append("   ActionRequired : " + actionRequired);
				} else {
					retMessg.append("   ActionRequired :  _NS_   ");
				}
				retMessg.append("\n");
			}// end of for
			return retMessg.toString();
		} else
			return "Test Successful";
	}

	/**
	 * this is having less functionality compared to @see showMsg method, the
	 * showMsg method will return overall details of the error, whereas this will
	 * return only the description of the error code.
	 * 
	 * @param errcode
	 *            int the error code, whose message have to send back
	 * @param ErrMesgFile
	 *            String the file from which the description of the error code is
	 *            take
	 * @return String the error code followed by its description, or just the
	 *         error code if no description is found.
	 */
        public static String getErrMsg(int errcode, String ErrMesgFile) {
		String sErrCode = String.valueOf(errcode);
		String ret = getErrorDesc(sErrCode, ErrMesgFile);
		if (ret != null && !ret.trim().equals("")) {
			return (ret);
		} else {
			return ("Error code" + "\t" + "is : " + errcode);
		}// end of else
	}// end of getErrMsg method
}
