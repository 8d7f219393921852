package com.tcs.mastercraft.mctype;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a .properties stream.
 */
public class MasterCraftProperties extends Properties {

    private static final long serialVersionUID = 1L;

    /**
     * @return XL_SUCCESS, or XL_ERROR when the stream could not be read
     */
    public ErrorType loadProperties(InputStream iStream) {
        try {
            load(iStream);
            return new ErrorType("XL_SUCCESS");
        } catch (IOException e) {
            return new ErrorType("XL_ERROR");
        }
    }
}
