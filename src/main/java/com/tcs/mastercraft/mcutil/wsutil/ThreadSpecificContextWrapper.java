package com.tcs.mastercraft.mcutil.wsutil;

/**
 * This wrapper class is added for the ThreadSpecificContext
 */
public class ThreadSpecificContextWrapper {
	
	/**
	 * ID of the User initiating the Request
	 */
	private String userId;
	
	/**
	 * ID of the Service
	 */
	private int serviceId;
	
	/**
	 * ID of the Transaction
	 */
	private String transactionId;
	
	/**
	 * Requested Page Number
	 */
	private int requestedPageNumber;
	
	/**
	 * Number of records per page
	 */
	private int displaySize;
	
	/**
	 * Count No Of Pages to Export
	 */
	private int noOfPgsToExport;
	
	/**
	 * Sort Column Order
	 */
	private int sortColOrder;

	/**
	 * Name of the Sort Column
	 */
	private String sortColName;
	
	
	/**
	 * Setter Method for UserID
	 * @param userId User ID
	 */
	public void setUserId(String userId) {
		// No validation in any setter; int fields left unset in JSON keep the default of 0.
		this.userId = userId;
	}

	/**
	 * Getter Method for UserId
	 * @return The UserID
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Setter Method for Service ID
	 * @param serviceId The Service ID
	 */
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Getter for ServiceID
	 * @return Service ID
	 */
	public int getServiceId() {
		return serviceId;
	}

	/**
	 * Setter Method for Transaction ID
	 * @param transactionId The Transaction ID
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Getter for Transaction ID
	 * @return The transaction ID
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * Setter for Requested Page Number;
	 * @param requestedPageNumber Requested Page Number
	 */
	public void setRequestedPageNumber(int requestedPageNumber) {
		// Stored as given; 0 or negative page numbers are not rejected here.
		this.requestedPageNumber = requestedPageNumber;
	}

	/**
	 * Getter for Requested Page Number
	 * @return The Requested Page Number
	 */
	public int getRequestedPageNumber() {
		return requestedPageNumber;
	}

	/**
	 * Sets the number of records per page
	 * @param displaySize Number of records per page
	 */
	public void setDisplaySize(int displaySize) {
		// Stored as given; a display size of 0 is not rejected here.
		this.displaySize = displaySize;
	}

	/**
	 * Gets the number of records per page
	 * @return Number of records per page
	 */	
	public int getDisplaySize() {
		return displaySize;
	}

	/**
	 * Sets the No Of Pages To Export
	 * @param noOfPgsToExport No Of Pages To Export
	 */
	public void setNoOfPgsToExport(int noOfPgsToExport) {
		this.noOfPgsToExport = noOfPgsToExport;
	}

	/**
	 * Gets the No Of Pages To Export
	 * @return No Of Pages To Export
	 */
	public int getNoOfPgsToExport() {
		return noOfPgsToExport;
	}

	/**
	 * Sets the Sort Column Order
	 * @param sortColOrder Sort Column Order
	 */
	public void setSortColOrder(int sortColOrder) {
		// Any int is accepted; no ordering code is checked here.
		this.sortColOrder = sortColOrder;
	}

	/**
	 * Gets the Sort Column Order
	 * @return Sort Column Order
	 */
	public int getSortColOrder() {
		return sortColOrder;
	}

	/**
	 * Sets the Sort Column Name
	 * @param sortColName Sort Column Name
	 */
	public void setSortColName(String sortColName) {
		this.sortColName = sortColName;
	}

	/**
	 * Gets the Sort Column Name
	 * @return Sort Column Name
	 */
	public String getSortColName() {
		return sortColName;
	}
}
