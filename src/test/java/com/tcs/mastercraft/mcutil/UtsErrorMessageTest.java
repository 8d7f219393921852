/*
 * Checks how UtsErrorMessage turns message codes into text from a file of code=text lines, filling
 * {0} and {1} from a message's first two arguments. setUp clears the skip-logic property and the
 * client context that other tests may have set, then writes a fresh message file.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.MessageArray;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtsErrorMessageTest {

    @TempDir
    Path dir;

    private String file;
    private final MessageArray msgs = new MessageArray();

    @BeforeEach
    void setUp() throws Exception {
        System.clearProperty("MasterCraft.MsgSkipLogicImplClassName");
        ServerContext.getServerContextObject().setMasterCraftClientContext(null);
        file = dir.resolve("msgs.txt").toString();
        // The middle line has no equals sign and the last has two. getErrMsg for 200 expects all
        // the text after the first equals sign as the message.
        Files.writeString(Path.of(file), "100=Account {0} has {1} rows\nno delimiter\n200=a=b\n");
    }

    @Test
    void messagesAreDescribedFromTheFile() {
        msgs.addMessage(100, 4, 0, "ACC1", "EUR", "text");
        assertEquals("Error Code is : 100\nAccount ACC1 has EUR rows\nError Id : _NS_ \n"
                + "      Logging Required : _NS_    \n   ActionRequired :  _NS_   \n",
                UtsErrorMessage.showMsg(msgs, file));
        assertEquals("Error Code is : 200\na=b", UtsErrorMessage.getErrMsg(200, file));
        assertEquals("Error Code is : 100\nAccount {0} has {1} rows", UtsErrorMessage.getErrorDesc("100", file));
    }

    @Test
    void missingCodesFilesAndArguments() {
        // An unknown code and a missing file both give null from getErrorDesc, while getErrMsg
        // falls back to a text that names the code.
        assertNull(UtsErrorMessage.getErrorDesc("999", file));
        assertNull(UtsErrorMessage.getErrorDesc("100", dir.resolve("none.txt").toString()));
        assertEquals("Error code\tis : 999", UtsErrorMessage.getErrMsg(999, file));

        // A blank or null argument is shown as <not available> in the filled text.
        msgs.addMessage(100, 4, 0, " ", null, "text");
        msgs.addMessage(999, 1, 0, "text");
        String shown = UtsErrorMessage.showMsg(msgs, file);
        assertTrue(shown.startsWith("Error Code is : 100\nAccount <not available> has <not available> rows\n"), shown);
        assertTrue(shown.contains("\nError code\tis : 999\n"), shown);

        assertEquals("Test Successful", UtsErrorMessage.showMsg(new Vector<Object>(), file));
        assertNull(UtsErrorMessage.showMsg(null, file));
    }
}
