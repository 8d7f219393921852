package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserPropertiesTest {

    @TempDir
    Path dataDir;

    // UserProperties keeps the file once it has read it, for the whole JVM, so the missing file
    // and the values are checked in one test that sets the data directory itself.
    @Test
    void valuesComeFromTheDataDirectoryFile() throws Exception {
        String old = System.getProperty("ApplDataDir");
        System.setProperty("ApplDataDir", dataDir.toString());
        try {
            // With no file in the data directory, the read throws. This must run before the file
            // is written, and the failure is not remembered.
            assertThrows(MasterCraftException.class, () -> UserProperties.getValue("mode"));

            Files.writeString(dataDir.resolve("User_Properties.properties"), "mode = batch\n");
            assertEquals("batch", UserProperties.getValue("mode"));
            // A key missing from the file gives the default that was passed in.
            assertEquals("none", UserProperties.getValue("absent", "none"));
            UserProperties.setValue("mode", "online");
            assertEquals("online", UserProperties.getValue("mode"));
        } finally {
            // The earlier directory is put back so that later tests see their own setting.
            if (old == null) {
                System.clearProperty("ApplDataDir");
            } else {
                System.setProperty("ApplDataDir", old);
            }
        }
    }
}
