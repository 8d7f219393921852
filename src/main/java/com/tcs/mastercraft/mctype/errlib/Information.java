/*
 * Marks a message as information, type 1 among the Message kinds.
 */
package com.tcs.mastercraft.mctype.errlib;

/**
 * An information message.
 */
public class Information extends MCMessage {

    @Override
    public int getMessageType() {
        return 1;
    }
}
