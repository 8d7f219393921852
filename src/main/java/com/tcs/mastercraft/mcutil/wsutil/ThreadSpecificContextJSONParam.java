package com.tcs.mastercraft.mcutil.wsutil;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * This is an Adapter Class to convert JSON param to object
 */
public class ThreadSpecificContextJSONParam {
	
	/**
	 * Thread Specific Data Wrapper Object
	 */
	private ThreadSpecificContextWrapper threadSpecificContextWrapper;
	
	/**
	 * Getter for ThreadSpecific Data
	 * @return ThreadSpecificWrapper
	 */
	public ThreadSpecificContextWrapper getThreadSpecificContextWrapper() {
		return threadSpecificContextWrapper;
	}
	
	/**
	 * Setter for ThreadSpecific Data
	 * @param threadSpecificContextWrapper Thread Data
	 */
	public void setThreadSpecificContextWrapper(
			ThreadSpecificContextWrapper threadSpecificContextWrapper) {
		this.threadSpecificContextWrapper = threadSpecificContextWrapper;
	}

	/**
	 * Parses the JSON string into a ThreadSpecificContextWrapper.
	 * @param threadSpecificContextJSONParam JSON string
	 * @throws WebApplicationException with status BAD_REQUEST if the JSON cannot be parsed
	 */
	public  ThreadSpecificContextJSONParam(String threadSpecificContextJSONParam) throws WebApplicationException{
		try {
			
			// A new ObjectMapper is made for each parameter; JSON fields map onto the wrapper's
			// setters by name.
			threadSpecificContextWrapper = new ObjectMapper().readValue(threadSpecificContextJSONParam, ThreadSpecificContextWrapper.class);
		} catch (Exception ex) {
			// Any parse failure, including null input or unknown fields, becomes HTTP 400 with the
			// parser message in the body, not a server error.
			throw new WebApplicationException(Response.status(Response.Status.BAD_REQUEST)
                    .entity("Couldn't parse JSON string for ThreadSpecificContextWrapper in QueryParam: "+ ex.getMessage()).build());
		}
	}

}
