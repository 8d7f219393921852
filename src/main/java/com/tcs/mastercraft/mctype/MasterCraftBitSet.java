package com.tcs.mastercraft.mctype;

import java.util.BitSet;

/**
 * A bit set. Built with n it holds the bits 0 to n; its string form has one '0' or '1' a bit,
 * bit 0 first.
 */
public class MasterCraftBitSet extends MasterCraftObject {

    private BitSet bits = new BitSet();
    /**
     * The number of bits toString writes; setBit can raise it, resetBit never lowers it.
     */
    private int length;

    public MasterCraftBitSet() {
    }

    public MasterCraftBitSet(int iHighestBit) {
        // For example, 7 gives length 8 with every bit clear.
        length = iHighestBit + 1;
    }

    public void setBit(int iIndex) {
        bits.set(iIndex);
        length = Math.max(length, iIndex + 1);
    }

    public void resetBit(int iIndex) {
        bits.clear(iIndex);
    }

    public boolean isBitOn(int iIndex) {
        return bits.get(iIndex);
    }

    public void deepcopy(MasterCraftBitSet iBitSet) {
        // Clones, so the two sets no longer share bits.
        bits = (BitSet) iBitSet.bits.clone();
        length = iBitSet.length;
    }

    /**
     * Reads back the form written by {@link #toString()}.
     */
    public void deepcopy(String iBitString) {
        bits = new BitSet();
        length = iBitString.length();
        for (int i = 0; i < length; i++) {
            // Any character other than '1' reads as a clear bit.
            if (iBitString.charAt(i) == '1') {
                bits.set(i);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(bits.get(i) ? '1' : '0');
        }
        return s.toString();
    }
}
