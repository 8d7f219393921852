/*
 * Static helpers that translate between web-service wrapper objects and the server's internal
 * types. Error reporting reads the server's message array, fills each message's "%s" placeholders
 * from its own arguments, groups the texts by message type and records the highest severity seen.
 * Exception reporting walks down to the innermost cause and returns its stack trace text. The
 * remaining methods copy a context wrapper into the server's context object and convert file
 * wrappers to and from internal file objects.
 */
package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftBString;
import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftFile;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.ThreadSpecificContext;
import com.tcs.mastercraft.mctype.errlib.Message;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.QueryMetaData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServicesUtil {

	public static ErrMessagesWrapper constructErrMsgWrapper(){
	    StringBuilder infoString = new StringBuilder();
	    StringBuilder warningString = new StringBuilder();
	    StringBuilder errorString = new StringBuilder();
	    MessageArray msgArray = ServerContext.getMessageArray();
		// Severity starts at 0; an error sets it to 4, while a warning raises it to 2 only if it
		// is still lower. For example, info, warning, error gives 4, and warnings alone give 2.
		// Messages of any other type add no text.
		int maxSeverity = 0;
		for(Message tempMsgObj : msgArray){
			String actualShortDesc = getActualMsg(tempMsgObj,tempMsgObj.getShortDesc());
			String actualLongDesc = getActualMsg(tempMsgObj,tempMsgObj.getLongDesc());
			StringBuilder tempString = new StringBuilder("ErrorCode :")
								            .append(tempMsgObj.getId())
								            .append(" ")
								            .append("Short Description :")
								            .append(actualShortDesc)
								            .append(" ")
								            .append("Long Description :")
								            .append(actualLongDesc)
								            .append(" ")
								            .append("Action Required :")
								            .append(tempMsgObj.getActionReqd())
								            .append("\n");
			// message types: 4 = error, 2 = warning, 1 = info
			if(tempMsgObj.getMessageType() == 4){
				errorString.append(tempString);	
				maxSeverity = 4;
			}else if(tempMsgObj.getMessageType() == 2){
				warningString.append(tempString);	
				if(maxSeverity < 2)
					maxSeverity = 2;
			}else if(tempMsgObj.getMessageType() == 1){
				infoString.append(tempString);	
			}
		}
		return new ErrMessagesWrapper(errorString.toString(),warningString.toString(),infoString.toString(),maxSeverity);
	}

	
	/**
	 * Fills "%s" placeholders left to right with arg1 through arg5, re-matching the updated string
	 * on each pass; any placeholder after the fifth stays as written. For example, "%s of %s" with
	 * args "A" and "B" becomes "A of B".
	 */
	private static String getActualMsg(Message tempMsgObj, String description) {
		String retString = description;
		Pattern pObj = Pattern.compile("%s");
		int count = 1;
		while(true){
			Matcher mObj = pObj.matcher(retString);
			if(!mObj.find() || count > 5){
				break;
			}else{
				if(count == 1){
					// quoteReplacement keeps any "$" or "\" in an argument as literal text instead
					// of treating it as a group reference.
					retString = mObj.replaceFirst(Matcher.quoteReplacement(tempMsgObj.arg1));
				}else if(count == 2){
					retString = mObj.replaceFirst(Matcher.quoteReplacement(tempMsgObj.arg2));				
				}else if(count == 3){
					retString = mObj.replaceFirst(Matcher.quoteReplacement(tempMsgObj.arg3));								
				}else if(count == 4){
					retString = mObj.replaceFirst(Matcher.quoteReplacement(tempMsgObj.arg4));								
				}else if(count == 5){
					retString = mObj.replaceFirst(Matcher.quoteReplacement(tempMsgObj.arg5));								
				}					
			}
			count++;
		}
		return retString;
	}

	public static String getActualCause(Exception e) {
		String actualMsg = null;

		// Wrapping e means the first getCause step lands on e itself, so an exception without a
		// cause reports its own trace. For e caused by c, where c has no cause, the loop stops at
		// c.
		Throwable tObj = new Throwable(e);
		do {
			tObj = tObj.getCause();

		} while (tObj.getCause() != null);

		StringWriter swObj = new StringWriter();
		PrintWriter pwObj = new PrintWriter(swObj);
		tObj.printStackTrace(pwObj);
		actualMsg = swObj.toString();
		// Keeps at most the first 3000 characters of the trace.
		actualMsg = actualMsg.substring(0,Math.min(3000, actualMsg.length()));
		
		return actualMsg;

	}
	public static ThreadSpecificContext constructThreadSpecificWraper(ThreadSpecificContextWrapper tw){
		if(tw == null)
			return null;

		// Fills the context object returned by ServerContext instead of creating a new one, and
		// marks it as remote before returning it.
		ThreadSpecificContext tc = ServerContext.getServerContextObject();
		
		QueryMetaData qm = new QueryMetaData();
		qm.setDisplaySize(tw.getDisplaySize());
		qm.setNoOfPgsToExport(tw.getNoOfPgsToExport());
		qm.setRequestedPageNumber(tw.getRequestedPageNumber());
		// Sort column, user id and transaction id are set only when present, so a null in the
		// wrapper leaves the existing value unchanged.
		if(tw.getSortColName() != null)
			qm.setSortColName(tw.getSortColName());
		qm.setSortColOrder(tw.getSortColOrder());
		
		MasterCraftClientContext mcc = new MasterCraftClientContext();
		if(tw.getUserId() != null)
			mcc.setUserId(tw.getUserId());
		if(tw.getTransactionId() != null)
			mcc.setTransactionId(tw.getTransactionId());
		mcc.setServiceId(tw.getServiceId());
		mcc.setQueryMetaData(qm);
		
		tc.setMasterCraftClientContext(mcc);
		tc.setRemoteInd(true);
		return tc;
	}
	
	public static MasterCraftFile convertMcFileWrapperToMcFile(MasterCraftFileWrapper wrapperObj){
		// Copies the file name and wraps the raw bytes in a byte-string holder.
		MasterCraftFile mcFile = new MasterCraftFile();
		mcFile.setFileName(wrapperObj.getFileName());
		MasterCraftBString bstringObj = new MasterCraftBString();
		bstringObj.setByteArray(wrapperObj.getFileContent());
		mcFile.setFileData(bstringObj);
		return mcFile;
		
	}
	public static MasterCraftFileWrapper convertMcFileToMcFileWrapper(MasterCraftFile mcFile){
		MasterCraftFileWrapper mcFileWrapper = new MasterCraftFileWrapper();
		mcFileWrapper.setFileName(mcFile.getFileName());
		// Copies the name and the holder's byte array into the wrapper.
		byte[] fileContent = mcFile.getFileData().getByteArray();
		mcFileWrapper.setFileContent(fileContent);
		return mcFileWrapper;
		
	}
}
