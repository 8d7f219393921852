package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mcutil.QuartzUtil;

import java.util.Vector;

/**
 * The messages of a thread, in the order they were added.
 */
public class MessageArray extends Vector<Message> {

    private static final long serialVersionUID = 1L;

    /**
     * Adds a message whose arguments are the key and the class name.
     */
    public void addMessage(int code, int severity, int rowNo, String keyInfo, String className, String description) {
        // keyInfo goes in as the first data and className as the second, though both come after
        // description here.
        add(code, severity, rowNo, description, keyInfo, className);
    }

    public void addMessage(int code, int severity, int rowNo, String description) {
        add(code, severity, rowNo, description, null, null);
    }

    /**
     * Builds the message of the kind its severity gives, with the description as its short and
     * long description, unless the skip logic or the client's ignored messages leave it out.
     */
    private void add(int code, int severity, int rowNo, String description, String data1, String data2) {
        // A skipped message is dropped without trace; the skip logic is asked before the ignored
        // messages.
        if (QuartzUtil.skipMessage(code, severity)
                || QuartzUtil.ignorableMessage(code, severity, data1, data2, null, null, null)) {
            return;
        }
        // A null description is stored as "", both as the short and the long description.
        String desc = (description == null) ? "" : description;
        add(QuartzUtil.constructMessage(code, severity, rowNo, null, false, null, desc, desc, null, null,
                toBuffer(data1), toBuffer(data2), null, null, null));
    }

    /**
     * A null argument stays null rather than becoming an empty buffer.
     */
    private static StringBuffer toBuffer(String data) {
        return (data == null) ? null : new StringBuffer(data);
    }
}
