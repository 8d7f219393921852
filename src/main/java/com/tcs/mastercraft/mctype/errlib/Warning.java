/*
 * Marks a message as a warning, type 2 among the Message kinds.
 */
package com.tcs.mastercraft.mctype.errlib;

/**
 * A warning message.
 */
public class Warning extends MCMessage {

    @Override
    public int getMessageType() {
        return 2;
    }
}
