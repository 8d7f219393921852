package com.tcs.mastercraft.mcutil;

import java.util.HashMap;

/**
 * MC Framework (J2EE) <br/>
 * Class MasterCraftException (extends RuntimeException ) <br/>
 * Responsibilities: <br/>
 * - This is a root exception for all the MasterCraft Specified Runtime
 * exception.
 */
public class MasterCraftException extends RuntimeException {
	private static final long serialVersionUID = -5652430733986473132L;
	
	// handled flag is set once the exception has been logged
	private boolean handled = false;

	private int type = 0;
	private int threadId;

	// User Defined Information
	private HashMap userDefinedInfo = null;

	/**
	 * Wraps the given cause; the state of a wrapped MasterCraftException is
	 * copied.
	 */
	public MasterCraftException(Throwable cause) {
		// The wrapper takes over type, thread id, user info and handled flag from a wrapped
		// MasterCraftException, so a handler seeing the outer exception will skip logging it again
		// once the inner one was logged.
		super(cause);
		if (cause instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) cause;
			this.type = ex.getType();
			// The user info map is shared by reference, not copied, so a later change through
			// either exception is seen by both.
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();	
		}
	}
	
	public MasterCraftException(String message) {
		super(message);
	}
	public MasterCraftException(int errorCode) {
		// The message is looked up at construction; an unknown code makes formMessageString throw
		// a new MasterCraftException instead of building this one.
		super(MasterCraftMessageUtil.formMessageString(errorCode, (String[])null));
	}
	
	public MasterCraftException(int errorCode, Throwable cause) {
		super(MasterCraftMessageUtil.formMessageString(errorCode, (String[])null), cause);
		if (cause instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) cause;
			this.type = ex.getType();
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();
		}
	}
	
	public MasterCraftException(int errorCode, Throwable cause, String... args) {
		super(MasterCraftMessageUtil.formMessageString(errorCode, args), cause);
		if (cause instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) cause;
			this.type = ex.getType();
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();
		}
	}
	
	public MasterCraftException(Throwable cause, int errorCode, String... args) {
		super(MasterCraftMessageUtil.formMessageString(errorCode, args), cause);
		if (cause instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) cause;
			this.type = ex.getType();
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();
		}
	}
	
	public MasterCraftException(String message, Throwable cause) {
		super(message, cause);
		if (cause instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) cause;
			this.type = ex.getType();
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();
		}
	}
	
	/**
	 * Only copies state when the argument is a MasterCraftException; any other object, or null,
	 * leaves this exception unchanged.
	 */
	public void deepcopy(Object object) {
		if (object instanceof MasterCraftException) {
			MasterCraftException ex = (MasterCraftException) object;
			this.type = ex.getType();
			this.userDefinedInfo = ex.getUserDefinedInfo();
			this.threadId = ex.getThreadId();
			this.handled = ex.isHandled();
		}
	}

	/**
	 * Unlike the Object overload, a null argument here fails with a NullPointerException.
	 */
	public void deepcopy(MasterCraftException exobj) {
		this.type = exobj.getType();
		this.userDefinedInfo = exobj.getUserDefinedInfo();
		this.threadId = exobj.getThreadId();
		this.handled = exobj.isHandled();
	}
	

	/**
	 * Get handled status of execption
	 * 
	 * @return boolean
	 */
	public boolean isHandled() {
		return handled;
	}

	/**
	 * Set handled status of execption
	 * 
	 * @param value
	 */
	public void setHandled(boolean value) {
		this.handled = value;
	}

	/**
	 * This method sets the type value of the exception
	 */
	public void setType(int typeValue) {
		this.type = typeValue;
	}

	/**
	 * This method returns the type value of the exception
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * This method sets the thread-id value of the exception
	 */
	public void setThreadId(int id) {
		this.threadId = id;
	}

	/**
	 * This method returns thread-id value of the exception
	 */
	public int getThreadId() {
		return this.threadId;
	}

	/**
	 * gets user defined information stored in MasterCraftException
	 */
	public HashMap getUserDefinedInfo() {
		return this.userDefinedInfo;
	}

	/**
	 * sets user defined information stored in MasterCraftException
	 */
	public void setUserDefinedInfo(HashMap info) {
		// The existing map is cleared and refilled rather than replaced, so a map passed to or
		// shared by another exception through a wrapping constructor sees the new entries too.
		// The map itself, given back, is already what it would be refilled with.
		if (info == this.userDefinedInfo) {
			return;
		}
		if (this.userDefinedInfo == null) {
			this.userDefinedInfo = new HashMap();
		}
		this.userDefinedInfo.clear();
		// A null argument fails here after the map has already been cleared.
		this.userDefinedInfo.putAll(info);
	}

	/**
	 * adds a new key-value defined by user to MasterCraftException
	 */
	public void addInUserDefinedInfo(Object key, Object value) {
		// The map is created even when the key or value is null and nothing is stored.
		if (userDefinedInfo == null) {
			userDefinedInfo = new HashMap();
		}
		if (key == null || value == null)
			return;
		userDefinedInfo.put(key, value);
	}

	/**
	 * gets the value defined by user for the given key from MasterCraftException
	 */
	public Object getFromUserDefinedInfo(Object key) {

		if (key != null && userDefinedInfo != null)
			return userDefinedInfo.get(key);
		else
			return null;

	}
 
}
