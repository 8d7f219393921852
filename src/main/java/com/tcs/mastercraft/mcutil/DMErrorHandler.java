package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftObject;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Data Management Error Handler is used for handling database specific errors.
 * Tolerated errors are reported through the supplied {@link DMTolerableError} with these values:
 * no data found = 1, already exists = 2, version mismatch = 4, soft deleted = 8.
 */
public class DMErrorHandler extends MasterCraftObject {

    private static long CLASS_IDENTIFIER;
    private int errorValue;
    private static final String ONE_STRING = "1";
    private static final String ZERO_STRING = "0";

    /**
     * This method returns error value
     * 
     * @return the errorValue
     */
    public int getValue() {
        return errorValue;
    }

    /**
     * This method sets the error value
     * 
     * @param iValue the errorValue to set
     */
    public void setValue(int iValue) {
        this.errorValue = iValue;
    }

    public static void handleDMError(String iClassName, int iMethodType, StringBuilder keyInfo, int iErrorValue,
            int iTolerableErrValue, DMTolerableError errFlagOut) {
        // A null builder is passed on as a null key.
        String keyInfo_str = null;
        if (keyInfo != null) {
            keyInfo_str = keyInfo.toString();
        }
        // No description is passed, so the trimming steps have nothing to shorten.
        handleDMError(iClassName, iMethodType, keyInfo_str, iErrorValue, null, iTolerableErrValue, errFlagOut);
    }

    /**
     * This method is used for handling the DMErrors. Only a {@link SQLException} is handled:
     * its error code, message and SQL state are passed on for evaluation; other exceptions are ignored.
     * 
     * @param iClassName Complete name of the method for which Error Info is being added to Error Stack
     * @param iMethodType refers to the method type
     * @param keyInfo specifies the primary key
     * @param ex SQLException : Raised by the calling program
     * @param iTolearableErrValue UserTolerable error value
     * @param errFlagOut outparameter holds tolerable error value based on the error value
     */

    public static void handleDMError(String iClassName, int iMethodType, String keyInfo, Exception ex,
            int iTolearableErrValue, DMTolerableError errFlagOut) {

        // Exceptions that are not SQLException are ignored without any report, and the flag is
        // left unchanged.
        if (ex instanceof SQLException) {
            handleDMError(iClassName, iMethodType, keyInfo, ((SQLException) ex).getErrorCode(), ex.getMessage(), ((SQLException) ex)
                    .getSQLState(), iTolearableErrValue, errFlagOut, (SQLException) ex);
        }
    }

    public static void handleDMError(String iClassName, int iMethodType, String keyInfo, int iErrorValue, int iTolerableErrValue,
            DMTolerableError errFlagOut) {
        handleDMError(iClassName, iMethodType, keyInfo, iErrorValue, null, iTolerableErrValue, errFlagOut);
    }

    /**
     * This method is used for handling DMErrors.
     * If the error is tolerated for the given method type, the tolerable error value is set in
     * iErrorFlag. Otherwise the error is mapped to a MasterCraft error code, a message is added to
     * the message array and, if an SQLException was supplied, a {@link MasterCraftException} is thrown.
     * 
     * @param iClassName Complete name of the method for which Error Info is being added to
     *            Error Stack
     * @param iMethodType refers to the type of method of state method
     * @param keyInfo specifies the primary key
     * @param iDMErrorValue database error value
     * @param iDescription error description
     * @param iSQLState SQL state of the error
     * @param iDMTolerableErrValue tolerable Error value is specified
     * @param iErrorFlag ErrorFlagOut Object reference on which the determined type of error is set
     * @param ex exception raised by the calling program
     */

    public static void handleDMError(String iClassName, int iMethodType, String keyInfo, int iDMErrorValue, String iDescription,
            String iSQLState, int iDMTolerableErrValue, DMTolerableError iErrorFlag, Exception ex) {
        final long METHOD_IDENTIFIER = 0L;
        String retMsg = "";

        // Reset before evaluation so a tolerated error leaves the return status at 0. Only the
        // non-tolerated paths below overwrite it.
        ServerContext.setRetError(0);
        DMError tmpErr = new DMError();
        DMTolerableError tmp_tolerable_err = new DMTolerableError();
        DMMethodType tmp_MethodType = new DMMethodType();
        tmpErr.setDMerrValue(iDMErrorValue);
        if (iSQLState != null) {
            tmpErr.setSqlState_PostGreSql(iSQLState);
        }
        tmp_tolerable_err.setDMTolerableErrValue(iDMTolerableErrValue);
        tmp_MethodType.setMethodType(iMethodType);

        // The tolerance checks are tried in this order and the first match wins. Each one needs
        // both the error kind and the matching bit in iDMTolerableErrValue.
        if ((tmpErr.isORA_NO_DATA_FOUND() || tmpErr.isDB2_NO_DATA_FOUND() || tmpErr.isDM_NO_DATA_FOUND() || tmpErr
                .isPOSTGRES_NO_DATA_FOUND())
                && tmp_tolerable_err.isNO_DATA_FOUND()) {
            // No data found is tolerated for every method type, unlike the checks below, which are
            // limited to particular method types.
            iErrorFlag.setValue(DMTolerableError.NO_DATA_FOUND);
        } else if ((tmp_MethodType.isCREATE() || tmp_MethodType.isMCREATE())
                && (tmpErr.isSQLSRV_ALREADY_EXISTS() || tmpErr.isORA_ALREADY_EXISTS() || tmpErr.isDB2_ALREADY_EXISTS() || tmpErr
                        .isPOSTGRE_ALREADY_EXISTS()) && tmp_tolerable_err.isDUP_KEY()) {
            iErrorFlag.setValue(DMTolerableError.DUP_KEY);
        } else if (((tmp_MethodType.isDELETE() || tmp_MethodType.isMODIFY() || tmp_MethodType.isCREATE()
                || tmp_MethodType.isEXISTS() || tmp_MethodType.isMCREATE() || tmp_MethodType.isMMODIFY()
                || tmp_MethodType.isMDELETE() || tmp_MethodType.isSMODIFY()) && tmpErr.isDM_SOFT_DELETED())
                && tmp_tolerable_err.isSOFT_DELETED()) {
            iErrorFlag.setValue(DMTolerableError.SOFT_DELETED);
        } else if ((tmp_MethodType.isMODIFY() || tmp_MethodType.isDELETE() || tmp_MethodType.isSMODIFY()
                || tmp_MethodType.isMDELETE() || tmp_MethodType.isMMODIFY()) && tmpErr.isDM_VERSION_MISMATCH()
                && tmp_tolerable_err.isVERSION_MISMATCH()) {
            iErrorFlag.setValue(DMTolerableError.VERSION_MISMATCH);
        } else {

            // In the user handling branch ErrCode is the database error value looked up in the list.
            int ErrCode = iDMErrorValue;
            boolean userHandling = false;

            if (tmp_tolerable_err.isEXCEPTION_HANDLER()) {
                userHandling = true;
            }

            if (!userHandling) {
                int errHelper = tmpErr.getValue();
                // ErrCode starts as the raw database value and is replaced by the mapped
                // MasterCraft code in each branch below. The final else branch looks up the raw
                // value in the message list.
                ErrCode = iDMErrorValue;
                String errHelper_postgres = tmpErr.getSqlState_PostGresql();

                // no data found
                if (errHelper == DMError.DM_NO_DATA_FOUND || errHelper == DMError.ORA_NO_DATA_FOUND
                        || errHelper == DMError.DB2_NO_DATA_FOUND || errHelper_postgres.equals(DMError.POSTGRES_NO_DATA_FOUND)) {
                    ErrCode = 1825361171;
                    iErrorFlag.setValue(ErrCode);
                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                // already exists
                } else if (errHelper == DMError.DM_ALREADY_EXISTS || errHelper == DMError.DB2_ALREADY_EXISTS
                        || errHelper_postgres.equals(DMError.POSTGRES_ALREADY_EXISTS) || errHelper == DMError.SQLSRV_ALREADY_EXISTS) {
                    ErrCode = 1825361176;
                    iErrorFlag.setValue(ErrCode);
                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                // null value
                } else if (errHelper == DMError.ORA_ATTRIBUTE_IS_MANDATORY || errHelper == DMError.DB2_ATTRIBUTE_IS_MANDATORY
                        || errHelper_postgres.equals(DMError.POSTGRES_ATTRIBUTE_IS_MANDATORY) || errHelper == DMError.DM_ATTRIBUTE_IS_MANDATORY) {
                    ErrCode = 1825361172;
                    iErrorFlag.setValue(ErrCode);
                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                // resource busy
                } else if (errHelper == DMError.ORA_RESOURCE_BUSY) {
                    ErrCode = 1825361170;
                    iErrorFlag.setValue(ErrCode);

                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                // database not available
                } else if (errHelper == DMError.ORA_DATABASE_NOT_AVAILABLE1
                        || errHelper == DMError.ORA_DATABASE_NOT_AVAILABLE2 || errHelper == DMError.ORA_DATABASE_NOT_AVAILABLE3
                        || errHelper == DMError.DB2_DATABASE_NOT_AVALILABLE
                        || errHelper_postgres.equals(DMError.POSTGRES_DATABASE_NOT_AVAILABLE1)
                        || errHelper_postgres.equals(DMError.POSTGRES_DATABASE_NOT_AVAILABLE2)) {
                    ErrCode = 1825361175;
                    iErrorFlag.setValue(ErrCode);

                    // Database not available and value too large are added with severity 5, while
                    // the other mapped errors use 4.
                    getMessageArray().addMessage(ErrCode, 5, 1, keyInfo, iClassName,
                            iDescription);
                // value too large for column
                } else if (errHelper == DMError.ORA_OVERFLOW
                        || errHelper_postgres.equals(DMError.POSTGRES_OVERFLOW)
                        || errHelper == DMError.DB2_OVERFLOW) {
                    ErrCode = 1825361174;
                    iErrorFlag.setValue(ErrCode);

                    getMessageArray().addMessage(ErrCode, 5, 1, keyInfo, iClassName,
                            iDescription);
                } else if (errHelper == DMError.ORA_TRUNCATED) {
                    ErrCode = 1825361167;
                    iErrorFlag.setValue(ErrCode);

                    getMessageArray().addMessage(ErrCode, 5, 1, keyInfo, iClassName,
                            iDescription);
                // deadlock
                } else if (errHelper == DMError.ORA_DEADLOCK || errHelper == DMError.DB2_DEADLOCK
                        || errHelper_postgres.equals(DMError.POSTGRES_DEADLOCK)) {
                    ErrCode = 1825361170;
                    iErrorFlag.setValue(ErrCode);

                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                    // A deadlock always throws here, even when no exception object was passed in.
                    // The exception is given type 1, so it is told apart from the plain exception
                    // thrown at the end.
                    MasterCraftException masterCraftException = new MasterCraftException("DeadLock Occured");
                    masterCraftException.setType(1);
                    throw masterCraftException;

                } else if (errHelper == DMError.DM_VERSION_MISMATCH) {
                    // The version conflict and soft deleted cases replace the caller's description
                    // with a fixed text.
                    iDescription = "MC100008: Version Conflict";
                    ErrCode = 1825361164;
                    iErrorFlag.setValue(ErrCode);
                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                } else if (errHelper == DMError.DM_SOFT_DELETED) {
                    iDescription = "MC100009: Create attempted on soft deleted row";
                    ErrCode = 1825361169;
                    iErrorFlag.setValue(ErrCode);
                    getMessageArray().addMessage(ErrCode, 4, 1, keyInfo, iClassName,
                            iDescription);
                } else {
                    // Drops the last character of a non-empty description, for example "abc;"
                    // becomes "abc". A null or empty description is left unchanged.
                    if (iDescription != null && !iDescription.isEmpty()) {
                        iDescription = iDescription.substring(0, iDescription.length() - 1);
                    }
                    // checkErrList returns "0" or "1" as markers. Any other result is a
                    // description taken from an "M" line, and that description replaces
                    // iDescription.
                    retMsg = checkErrList(ErrCode, "M");

                    if (!(retMsg.equals(ZERO_STRING)) && !(retMsg.equals(ONE_STRING))) {
                        iDescription = retMsg;
                        ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
                                51, new StringBuilder(
                                        "Description = " + iDescription));
                    }

                    ErrCode = 1825361166;
                    iErrorFlag.setValue(ErrCode);
                    ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51, new StringBuilder(
                            "Value of ErrCode: " + ErrCode));
                    // This message is added without keyInfo and iClassName, unlike the mapped
                    // cases above.
                    getMessageArray().addMessage(ErrCode, 4, 1, iDescription);
                    ServerContext.setRetError(new ErrorType("XL_ERROR"));
                }

            }			else {

				// A "U" entry means the user tolerates the error. The method then returns
				// XL_SUCCESS before the return status is set to 4 and before any exception is
				// thrown.
				retMsg = checkErrList(ErrCode, "U");

						if (retMsg.equals(ONE_STRING)) {	// Tolerate the error.
							iErrorFlag.setValue(ErrCode);
				ServerContext.setRetError(new ErrorType("XL_SUCCESS"));
								return;
				} else {
						// These cases keep their fixed text; only the driver's text is trimmed
						// below.
						if(tmpErr.getValue() == DMError.DM_VERSION_MISMATCH){
						iDescription = "MC100008: Version Conflict";
						ErrCode = DMError.DM_VERSION_MISMATCH;
						iErrorFlag.setValue(ErrCode);
						}else if(tmpErr.getValue() == DMError.DM_SOFT_DELETED){
						iDescription = "MC100009: Create attempted on soft deleted row";
						ErrCode = DMError.DM_SOFT_DELETED;
						iErrorFlag.setValue(ErrCode);
						}
					else if (iDescription != null && !iDescription.isEmpty()) {
						iDescription = iDescription.substring(0,iDescription.length()-1);
					}
					retMsg = checkErrList(ErrCode,"M");
					
					if((!(retMsg.equals(ZERO_STRING)))&&( !(retMsg.equals(ONE_STRING)))) {	
						iDescription = retMsg;
				}
					ErrCode = 1825361166;
					
					getMessageArray().addMessage(ErrCode,4,1, iDescription);				
					ServerContext.setRetError(new ErrorType("XL_ERROR"));
						}
					}

            // Every path that does not tolerate the error ends here, and this status overrides the
            // XL_ERROR set above.
            ServerContext.setRetError(4);

            // An exception is thrown only when one was supplied. The int-based overloads pass
            // null, so for them the error is only recorded in the message array and the status.
            if (ex instanceof SQLException && ex != null) {
				SQLException sqlExceptionObject = (SQLException) ex;
					// These error codes produce an exception of type 1, the same type the deadlock
					// branch uses. All other SQL errors produce a plain exception.
					if (sqlExceptionObject.getErrorCode() == DMError.ORA_DEADLOCK
						|| sqlExceptionObject.getErrorCode() == DMError.DB2_DEADLOCK
						|| sqlExceptionObject.getErrorCode() == 1555
						|| sqlExceptionObject.getErrorCode() == DMError.ORA_DATABASE_NOT_AVAILABLE1
                    || sqlExceptionObject.getErrorCode() == 1461) {
                MasterCraftException lMasterCraftException = new MasterCraftException(iDescription, ex);
                lMasterCraftException.setType(1);
                throw lMasterCraftException;
            } else {
                    throw new MasterCraftException(iDescription, ex);
                }
            }

        }
    }

    public static void handleDMError(String iClassName, int iMethodType, String keyInfo, int iErrorValue, String description,
            int iTolerableErrValue, DMTolerableError iErrorFlagOut) {
        handleDMError(iClassName, iMethodType, keyInfo, iErrorValue, description, null, iTolerableErrValue, iErrorFlagOut, null);
    }

    /**
     * Deep Copy of this class Object
     * 
     * 
     * @param inst_DM_errHandler reference to be cloned
     */
    public void deepcopy(Object inst_DM_errHandler) {
        // A non-DMErrorHandler argument causes a ClassCastException.
        DMErrorHandler e = (DMErrorHandler) inst_DM_errHandler;
        this.errorValue = e.errorValue;
    }

    /**
     * @return MessageArray
     */
    public static MessageArray getMessageArray() {
        return ServerContext.getMessageArray();
    }

    /**
     * @return WarningArray
     */
    public static WarningArray getWarningArray() {
        return ServerContext.getWarningArray();
    }

    /**
     * @return SevereError
     */
    public static SevereError getSevereError() {
        return ServerContext.getSevereError();

    }

    /**
     * Checks whether the specified errorcode specified in the file <code>UserTolerableErrList.txt</code> at
     * {@link ServerContext#getDataDir()} is tolerable
     * or not <br>
     * The file contains MasterCraft Error Codes which are considered as tolerable by the User
     * File Name : <code>UserTolerableErrList.txt</code>
     * Format Specification
     * <p>
     * <Error Code 1> : Description 1
     * <Error Code 2> : Description 2
     * .
     * .
     * .
     * <Error Code N>:Description N
     * 
     * @param iErrorCode MasterCraft errorcodes
     * @return boolean True if iErrorCode is tolerable. <br>
     *         False if not found or if not tolerable
     */

    public static boolean checkErrorList(int iErrorCode) {
        final long METHOD_IDENTIFIER = 0L;
        String filenameWithFullPath, errLine;
            boolean tolerateFlag = false;
		 	BufferedReader line = null;

		try {
                String filePath = ServerContext.getDataDir();
		// A separator is appended only when the directory does not already end with one, so
		// "data/" and "data" both resolve to the same file.
		if (!(filePath.endsWith("/")) && !(filePath.endsWith("\\"))) {
		    filePath = filePath + File.separator;
		}
		filenameWithFullPath = filePath + "UserTolerableErrList.txt";
		line = new BufferedReader (new FileReader (filenameWithFullPath));
			    while((errLine = line.readLine()) != null) {
                // Each line is expected to be "code:description". The first token must be an
                // integer.
                StringTokenizer strtok = new StringTokenizer(errLine,":");
				
					// A blank line is not caught here and ends the method with a
					// NoSuchElementException. A line whose first token is not a number, such as
					// the "U:" and "M:" lines that checkErrList reads, is passed over.
					int errCodeInFile;
					try {
						errCodeInFile = Integer.parseInt(strtok.nextToken());
					} catch (NumberFormatException e) {
						continue;
					}
                    if (iErrorCode == errCodeInFile) {
						try {
                            // The search stops at the first line whose code matches.
                            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51,
                                    new StringBuilder("Tolerated Error Description = " + strtok.nextToken()));
                            tolerateFlag = true;
                            break;
						} catch (NoSuchElementException e) {
                            // A matching code with no description after the colon is treated as a
                            // broken file and aborts the check.
                            throw new MasterCraftException("Tolerated Error Description = Not Specified in the file " + filenameWithFullPath, e);
						}
					}			
			}	//End Of The While

                } catch (IOException e) {
                    // A missing or unreadable file is logged and the method returns false.
                    ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52,
                        new StringBuilder("File 'UserTolerableErrList.txt' can not be opened from directory '" + ServerContext.getDataDir() + "'"));
            }

		finally
		{
			if(line != null)
			try
			{
					line.close();
			}
			catch(IOException e)
			{
				// A failure to close the reader is raised as an exception even after a successful
				// lookup.
				throw new MasterCraftException(" Unable to Close BufferedReader Stream Object In 'checkErrorList():returns Void'" + "of DMErrorHandler");
			}
		}
			return tolerateFlag;		
		}

    /**
     * checkErrList method is used to search the tolerable and message error list
     * 
     * @param iErrorCode is of type int
     * @param iErrorType represents the list type ("U" or "M")
     * @return "1" : if the errorcode is in the tolerable (U) list <br>
     *         the description : if the errorcode is in the message (M) list and has a description <br>
     *         "0" : otherwise
     */
    public static String checkErrList(int iErrorCode, String iErrorType) {
		final long METHOD_IDENTIFIER = 0L;
        String filenameWithFullPath = null;
        RandomAccessFile raf = null;
        String errLine = null;
        String errorToken = String.valueOf(iErrorCode);

        try {
            StringBuilder tolerableErrListFilename = new StringBuilder(ServerContext.getDataDir());
			// Unlike checkErrorList, a separator is always appended here, so a directory that
			// already ends with one yields a doubled separator.
			tolerableErrListFilename.append(System.getProperty("file.separator"));
            tolerableErrListFilename.append("UserTolerableErrList.txt");
            filenameWithFullPath = tolerableErrListFilename.toString();
        } catch (Exception e) {
            ServerContext.customInfo(52, e, new Object[] {"Exception found in checkErrList." });
            // An empty string stands for "not found" for the callers, so failures report "0"
            // rather than throwing.
            return ZERO_STRING;
        }
        try {
            String U_STRING = "U";
            String M_STRING = "M";
            String strtmp = null;
            StringTokenizer strtok;

            raf = new RandomAccessFile(filenameWithFullPath, "r");
           // Lines are "U:code" or "M:code:description". Blank lines produce no tokens and are
           // skipped.
           while ((errLine = raf.readLine()) != null) {
            strtok = new StringTokenizer(errLine, ":", false);
                if (strtok.hasMoreTokens()) {
                strtmp = strtok.nextToken();
                // The tag must be both the expected letter and equal to iErrorType. A "U" line
                // never matches an "M" search, and the reverse holds too.
                if (strtmp.equals(U_STRING) && strtmp.equals(iErrorType)) {
                    // A "U" line with a different code does not stop the search, and reading
                    // continues with the next line.
                    if (strtok.hasMoreTokens() && (strtok.nextToken()).equals(errorToken)) {
                        return ONE_STRING;
                    }
                    } else if (strtmp.equals(M_STRING) && strtmp.equals(iErrorType)) {
                    if (strtok.hasMoreTokens() && (strtok.nextToken()).equals(errorToken)) {
                        if (strtok.hasMoreTokens()) {
                            // Only the text up to the next colon is returned, so a description
                            // containing ":" is cut at that point.
                            return strtok.nextToken();
                                } else {
                        if (ServerContext.isPrintEnabled()) {
                                    ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51,
                                        new StringBuilder("Description not set for Error " + errorToken + " in UserTolerableErrList.txt"));
                                }
                                // A matching "M" line without a description is reported as "0",
                                // the same as not found.
                                return ZERO_STRING;
                            }
                        }
                    } else if (!strtmp.equals(U_STRING) && !strtmp.equals(M_STRING)) {
                // A line whose tag is neither "U" nor "M" ends the whole search with "0". A line
                // of the other tag is passed over.
                ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 51,
                            new StringBuilder("Format is not correct in UserTolerableErrList.txt"));
                    return ZERO_STRING;
                }
            }
            }
        } catch (FileNotFoundException e) {
            // A missing file is logged and the method falls through to return "0".
            ServerContext.customInfo(52, e,
                    new Object[] {MasterCraftMessageUtil.formMessage(MasterCraftMessageConstants.FILE_NOT_FOUND, filenameWithFullPath)});
        } catch (IOException e) {
            ServerContext.customInfo(52, e,
                    new Object[] {MasterCraftMessageUtil.formMessage(MasterCraftMessageConstants.CANNOT_READ_FROM_A_FILE, filenameWithFullPath)});
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e1) {
                    ServerContext.customInfo(51,
                            "Unable to Close RandomAccessFile  Object In  'CheckErrList:returns Void'" + " Of  DmErrorHandler", new Object[] {e1});
                }
            }

        }
        // "0" is reached when no line matched or when reading failed.
        return ZERO_STRING;
    }

}
