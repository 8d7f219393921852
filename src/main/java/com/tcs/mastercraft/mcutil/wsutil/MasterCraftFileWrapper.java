package com.tcs.mastercraft.mcutil.wsutil;

/**
 * Wrapper Class for exposing a File.
 */
public class MasterCraftFileWrapper {

	/**
	 * Holds the name of the File
	 */
	private String fileName;

	/**
	 * Holds the contents of the File
	 */
	private byte[] fileContent;

	/**
	 * Sets the file name
	 * @param fileName Name of the file to be set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Gets the file name
	 * @return Name of the file i.e. fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 *  This method sets the content of the file, The content recieved is Bytes, The method accepts byte[], clones it and saves with the object.
	 * @param fileCont Byte Content of the file
	 */
	public void setFileContent(byte[] fileCont) {

		// The array is cloned on the way in, so later changes to the caller's array do not reach
		// this object.
		if (fileCont != null)
			this.fileContent = fileCont.clone();
		else
			this.fileContent = null;
	}

	/**
	 * This method returns clone of Bytes object of content of the file.
	 * @return Byte array(Bytes) of content of the file
	 */
	public byte[] getFileContent() {
		if(fileContent == null) return null;
		// A clone on the way out as well, so callers cannot mutate the stored content.
		return fileContent.clone();
	}
}
