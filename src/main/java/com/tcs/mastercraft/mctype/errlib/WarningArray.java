package com.tcs.mastercraft.mctype.errlib;

import java.util.Vector;

/**
 * The warnings of a thread.
 */
public class WarningArray extends Vector<Message> {

    /**
     * Kept apart from MessageArray; each thread holds one of each.
     */
    private static final long serialVersionUID = 1L;
}
