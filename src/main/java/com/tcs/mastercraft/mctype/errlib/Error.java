package com.tcs.mastercraft.mctype.errlib;

/**
 * An error message; SevereError and CriticalError are kinds of it.
 */
public class Error extends MCMessage {

    @Override
    public int getMessageType() {
        // SevereError and CriticalError inherit 4; only instanceof tells them apart.
        return 4;
    }
}
