package com.tcs.mastercraft.mctype;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * A date and time, read from and written as "yyyymmddhhmmss".
 */
public class MasterCraftDateTime extends MasterCraftObject {

    /**
     * uuuu is needed under STRICT, where yyyy is year-of-era and fails without an era; STRICT
     * rejects a 31st of a 30-day month and hour 24.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("uuuuMMddHHmmss")
            .withResolverStyle(ResolverStyle.STRICT);

    private LocalDateTime dateTime;

    /**
     * @throws NumberFormatException when the text is not a valid "yyyymmddhhmmss" date and time
     */
    public MasterCraftDateTime(String iDateTime) {
        try {
            dateTime = LocalDateTime.parse(iDateTime.trim(), FORMAT);
        } catch (DateTimeParseException e) {
            // The parse exception is not kept as the cause.
            throw new NumberFormatException("Incorrect DateTime " + iDateTime);
        }
    }

    public MasterCraftDateTime(MasterCraftDateTime iDateTime) {
        setDateTime(iDateTime);
    }

    public void setDateTime(MasterCraftDateTime iDateTime) {
        // LocalDateTime is immutable, so sharing it needs no copy.
        this.dateTime = iDateTime.dateTime;
    }

    @Override
    public String toString() {
        return dateTime.format(FORMAT);
    }
}
