package com.tcs.mastercraft.mctype;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * A time of day, read from and written as "hhmmss".
 */
public class MasterCraftTime extends MasterCraftObject {

    /**
     * STRICT rejects hour 24 and minute or second 60, so 240000 and 126000 both fail.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HHmmss")
            .withResolverStyle(ResolverStyle.STRICT);

    private LocalTime time;

    /**
     * @throws NumberFormatException when the text is not a valid "hhmmss" time
     */
    public MasterCraftTime(String iTime) {
        try {
            // Spaces are trimmed first; null throws NullPointerException.
            time = LocalTime.parse(iTime.trim(), FORMAT);
        } catch (DateTimeParseException e) {
            // The parse exception is not kept as the cause.
            throw new NumberFormatException("Incorrect Time " + iTime);
        }
    }

    public MasterCraftTime(MasterCraftTime iTime) {
        setTime(iTime);
    }

    public void setTime(MasterCraftTime iTime) {
        // LocalTime is immutable, so sharing it needs no copy.
        this.time = iTime.time;
    }

    @Override
    public String toString() {
        return time.format(FORMAT);
    }
}
