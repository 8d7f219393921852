package com.tcs.mastercraft.mctype;

import java.util.ArrayList;

/**
 * An ordered list of objects.
 */
public class MasterCraftList<E> extends ArrayList<E> {

    /**
     * ArrayList is Serializable; changing this breaks reading stored lists.
     */
    private static final long serialVersionUID = 1L;
}
