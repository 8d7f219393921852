package com.tcs.mastercraft.mctype;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A date, read from and written as "yyyymmdd".
 */
public class MasterCraftDate extends MasterCraftObject {

    private LocalDate date;

    /**
     * @throws NumberFormatException when the text is not a valid "yyyymmdd" date
     */
    public MasterCraftDate(String iDate) {
        try {
            // Spaces around the text are trimmed; a null text throws NullPointerException, not
            // NumberFormatException.
            date = LocalDate.parse(iDate.trim(), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            // Callers see NumberFormatException only, and the parse exception is not kept as its
            // cause.
            throw new NumberFormatException("Incorrect Date " + iDate);
        }
    }

    public MasterCraftDate(MasterCraftDate iDate) {
        setDate(iDate);
    }

    public void setDate(MasterCraftDate iDate) {
        // LocalDate is immutable, so sharing it needs no copy.
        this.date = iDate.date;
    }

    @Override
    public String toString() {
        return date.format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
