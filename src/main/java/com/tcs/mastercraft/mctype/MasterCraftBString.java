package com.tcs.mastercraft.mctype;

import java.util.Arrays;

/**
 * Binary or character data (LONG_RAW, CLOB, file content) held as bytes.
 */
public class MasterCraftBString extends MasterCraftObject {

    private byte[] byteArray;

    public MasterCraftBString() {
    }

    /**
     * Holds the first iLength bytes of iBytes.
     */
    public MasterCraftBString(byte[] iBytes, int iLength) {
        // Pads with zero bytes when iLength exceeds iBytes.length; a negative iLength throws.
        byteArray = Arrays.copyOf(iBytes, iLength);
    }

    /**
     * Holds the bytes of the first iLength characters of iChars.
     */
    public MasterCraftBString(char[] iChars, int iLength) {
        // Encodes with the platform default charset, so the byte count can differ from iLength.
        byteArray = new String(iChars, 0, iLength).getBytes();
    }

    /**
     * Copies the content of another MasterCraftBString; any other object throws
     * ClassCastException.
     */
    public void deepcopy(Object iBString) {
        byte[] source = ((MasterCraftBString) iBString).byteArray;
        byteArray = (source == null) ? null : source.clone();
    }

    public void setByteArray(byte[] iBytes) {
        // Keeps the caller's array, not a copy; later changes to it show here.
        this.byteArray = iBytes;
    }

    public byte[] getByteArray() {
        return byteArray;
    }
}
