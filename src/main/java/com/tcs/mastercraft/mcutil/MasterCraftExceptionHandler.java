/*
 * Builds one text record for a throwable and passes it to ServerContext.customInfo.
 * handleException logs a MasterCraftException only while its handled flag is false, then sets the
 * flag, so the same exception, or a wrapper whose constructor copied the flag, is logged once. Any
 * other throwable is logged on every call. The record holds the thread id, SQL details, the top
 * frame, request details, user-defined entries, the message and the full stack.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.HashMap;

public class MasterCraftExceptionHandler {

	/**
	 * Only its being non-null is checked, to decide whether request details are written; the
	 * source and DPInfo come from ServerContext.getClientContext() instead.
	 */
	private MasterCraftClientContext requestContext = null;

	/**
	 * Zero means no thread id is written.
	 */
	private int threadId = 0;

	// User Defined Information for Exception Log file
	private HashMap userDefinedInfo = null;

	public MasterCraftExceptionHandler() {
		requestContext = null;
	}

	public MasterCraftExceptionHandler(MasterCraftClientContext requestContext) {
		this.requestContext = requestContext;
	}

	public void handleException(Throwable throwable) {
		if (throwable instanceof MasterCraftException) {
			MasterCraftException exception = (MasterCraftException) (throwable);
			// logException reads these two fields, and only this branch assigns them.
			this.threadId = exception.getThreadId();
			this.userDefinedInfo = exception.getUserDefinedInfo();
			// setHandled runs only after logException returns, so if logging throws, the flag
			// stays false and a later call logs it again.
			if (!exception.isHandled()) {
				// handle Exception 
				logException(exception);
				// Set processed so that it is not processed again
				exception.setHandled(true);
			} else {
				// Do nothing , as exception has already been handled
				return;
			}
		} else {
			logException(throwable);
		}
	}

	public void logException(Throwable throwable) {
		try {
			String error = throwable.getClass().getName();
			StackTraceElement[] stackTrace = throwable.getStackTrace();
			// An empty stack trace makes this index throw, and the catch below turns that into a
			// MasterCraftException.
			String className = stackTrace[0].getClassName();
			String methodName = stackTrace[0].getMethodName();
			int lineNumber = stackTrace[0].getLineNumber();
			String errorMessage = throwable.getMessage();

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			throwable.printStackTrace(pw);
			String errorStack = sw.toString();
			sw.close();

			StringBuilder trace = new StringBuilder(256);
			trace.append("\n------------------------------------------------------\n");

			if (threadId != 0) { // thread Id
				trace.append("ThreadId : ");
				trace.append(threadId);
			}
			// errors
			trace.append(" Error : ");
			trace.append(error);

			// Extracting Error ID & Error State for SQLExceptions
			Throwable cause = throwable.getCause();

			// Starts at the direct cause, so the throwable itself is not checked, and stops at the
			// first SQLException, so one error id at most is written; for example code 1 and state
			// 23000 give " Error ID : SQL_ERROR 1 SQL_STATE 23000".
			while (cause != null) {
				if (cause instanceof SQLException) {
					SQLException sqlexception = (SQLException) cause;
					String errorId = "SQL_ERROR " + sqlexception.getErrorCode() + " SQL_STATE "
							+ sqlexception.getSQLState();
					trace.append(" Error ID : ");
					trace.append(errorId);

					break;
				} else {
					cause = cause.getCause();	
				}
			}

			// class-method-line
			trace.append(" Class : ");
			trace.append(className);

			trace.append("\tMethod : ");
			trace.append(methodName);

			trace.append("\tLine   : ");
			trace.append(lineNumber);

			trace.append("\t");

			if (requestContext != null) {
				String source ="";
				MasterCraftClientContext ctx = ServerContext.getClientContext( );
				// SOURCE is kept only when present and non-empty; an empty source is neither
				// ONLINE nor STP, so DPInfo can still be written.
				if (ctx.isSpecifiedUserDefinedObjects()){	
					if(ctx.getUserDefinedObject("SOURCE")!=null && !"".equals(ctx.getUserDefinedObject("SOURCE").toString()))
				     source = ctx.getUserDefinedObject("SOURCE").toString();
				}	
				 String DPInfo = (String) ctx.getUserDefinedProperties("DPInfo");
				// time
				trace.append("Time : ");
				trace.append(requestContext.getAppTimeStamp());
				trace.append("\nUser ID : ");
				trace.append(requestContext.getUserId());
				trace.append("\tSession ID : ");
				trace.append(requestContext.getSessionId());
				trace.append("\tService ID : ");
				trace.append(requestContext.getServiceId());
				trace.append("\tTransaction ID : " );
				trace.append(requestContext.getTransactionId());
				trace.append("\n");
				// DPInfo is not shown for ONLINE and STP sources
					if( !"ONLINE".equals(source) && !"STP".equals(source) && DPInfo !=null && !"".equals(DPInfo) ){
						 trace.append("ERROR OCURRED WHILE PROCESSING RECORD :" );
						 trace.append(DPInfo);
					     trace.append("\n");
					}
				
			}

			if (userDefinedInfo != null) {
				Object obj = null;
				// Entries follow one another with no separator, in HashMap order; a null key is
				// skipped, and a null value leaves just the key and colon.
				for (Object key : userDefinedInfo.keySet()) {
					obj = userDefinedInfo.get(key);
					if (key != null) {
						trace.append(key.toString()).append(" : ");
						if (obj != null) {
							trace.append(obj.toString());
						}
					}
				}
			}

			trace.append(" Error Message  : ");
			trace.append(errorMessage);
			trace.append("\nError Stack : ");
			trace.append("------------------------------------------------------");
			trace.append(errorStack);
			trace.append("\n------------------------------------------------------\n");

			ServerContext.customInfo(53, trace.toString(), new Object[0]);
		} catch (Exception ex) {
			// Any failure while building or writing the record surfaces as an unchecked
			// MasterCraftException carrying the original exception's text.
			throw new MasterCraftException("MasterCraftHandler :Unable To Log exception to file " + ex);
		}
	}
}
