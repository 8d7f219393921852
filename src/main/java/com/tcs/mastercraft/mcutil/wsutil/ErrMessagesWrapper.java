package com.tcs.mastercraft.mcutil.wsutil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wrapper class for storing errors, warnings and information messages
 * together with their maximum severity.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ErrMessagesWrapper {

	/**
	 * To hold the Warning String
	 */
	private String warningString;

	/**
	 * To hold the Error String
	 */
	private String errorString;

	/**
	 * To hold the Information String
	 */
	private String infoString;

	/**
	 * To hold the Severity
	 */
	private int maxSeverity;

	/**
	 * default constructor
	 */
	public ErrMessagesWrapper() {
	}

	/**
	 * Constructor; empty strings leave the corresponding field unset.
	 * 
	 * @param errorString Error String
	 * @param warningString Warning String
	 * @param infoString Information String
	 */
	public ErrMessagesWrapper(String errorString, String warningString, String infoString) {
		// All three arguments must be non-null, since equals is called on each; an empty string
		// leaves the field null rather than "".
		if(!warningString.equals("")) 
			this.warningString = warningString;
		if(!errorString.equals("")) 
			this.errorString = errorString;
		if(!infoString.equals("")) 
			this.infoString = infoString;
	}

	/**
	 * Constructor; empty strings leave the corresponding field unset.
	 * @param errorString Error String
	 * @param warningString Warning String
	 * @param infoString Information String
	 * @param maxSeverity Severity
	 */
	public ErrMessagesWrapper(String errorString, String warningString, String infoString,
			int maxSeverity) {
		// Same rule as the three-argument constructor: null arguments are not accepted, and empty
		// strings are skipped.
		if(!warningString.equals("")) 
			this.warningString = warningString;
		if(!errorString.equals("")) 
			this.errorString = errorString;
		if(!infoString.equals("")) 
			this.infoString = infoString;
		// Severity is stored as given, with no range check; the default constructor leaves it at
		// 0.
		this.maxSeverity = maxSeverity;
	}

	/**
	 * Sets Warning String
	 * @param warningString Warning String
	 */
	public void setWarningString(String warningString) {
		this.warningString = warningString;
	}

	/**
	 * Gets the Warning String
	 * @return warningString Warning String
	 */
	public String getWarningString() {
		return warningString;
	}

	/**
	 * Sets Error String
	 * @param errorString Error String
	 */
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	/**
	 * Gets the Error String
	 * @return errorString Error String
	 */
	public String getErrorString() {
		return errorString;
	}

	/**
	 * Sets Informational String
	 * @param infoString Information String
	 */
	public void setInfoString(String infoString) {
		this.infoString = infoString;
	}

	/**
	 * Gets the Information String
	 * @return infoString Information String
	 */
	public String getInfoString() {
		return infoString;
	}

	/**
	 * Gets the Maximum Severity of the Error
	 * @return Severity
	 */
	public int getMaxSeverity() {
		return maxSeverity;
	}

	/**
	 * Sets the Maximum Severity of the Error
	 * @param maxSeverity The Severity
	 */
	public void setMaxSeverity(int maxSeverity) {
		this.maxSeverity = maxSeverity;
	}
	
	/**
	 * Copies the non-empty messages and the severity of the given wrapper into this object.
	 * 
	 * @param errorMessageWrapper The ErrMessagesWrapper
	 */
	public void setErrMessageWrapper(ErrMessagesWrapper errorMessageWrapper)
	{
		// Null or empty messages in the source keep this object's current value, so a merge never
		// blanks an existing message.
		if(errorMessageWrapper.warningString != null && !errorMessageWrapper.warningString.equals(""))
			this.warningString = errorMessageWrapper.warningString;
		if(errorMessageWrapper.errorString != null && !errorMessageWrapper.errorString.equals(""))
			this.errorString = errorMessageWrapper.errorString;
		if(errorMessageWrapper.infoString != null && !errorMessageWrapper.infoString.equals(""))
			this.infoString = errorMessageWrapper.infoString;
		// Severity is always overwritten, even when the source carries no messages, so it is not a
		// running maximum.
		this.maxSeverity = errorMessageWrapper.maxSeverity;
	}
}
