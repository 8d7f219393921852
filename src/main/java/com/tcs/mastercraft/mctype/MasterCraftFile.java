/*
 * Pairs a file name with its byte content; the setter keeps the given MasterCraftBString itself,
 * so later changes to it show through getFileData.
 */
package com.tcs.mastercraft.mctype;

/**
 * A named file with its content.
 */
public class MasterCraftFile extends MasterCraftObject {

    private String fileName;
    private MasterCraftBString fileData;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String iFileName) {
        this.fileName = iFileName;
    }

    public MasterCraftBString getFileData() {
        return fileData;
    }

    public void setFileData(MasterCraftBString iFileData) {
        this.fileData = iFileData;
    }
}
