/*
 * Holds the label, type name, size and decimal places of one variant attribute as plain values
 * with getters and setters; nothing checks or converts them.
 */
package com.tcs.mastercraft.mctype;

/**
 * The configuration of one variant attribute: its label, actual type, size and decimal places.
 */
public class AnyNameAnyType extends MasterCraftObject {

    private String label;
    /**
     * Public like size and decimalPlaces, so code can set it directly without going through
     * setType.
     */
    public String type;
    public int size;
    public int decimalPlaces;

    public String getLabel() {
        return label;
    }

    public void setLabel(String iLabel) {
        this.label = iLabel;
    }

    public String getType() {
        return type;
    }

    public void setType(String iType) {
        this.type = iType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int iSize) {
        this.size = iSize;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int iDecimalPlaces) {
        this.decimalPlaces = iDecimalPlaces;
    }
}
