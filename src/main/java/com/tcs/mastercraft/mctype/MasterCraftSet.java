package com.tcs.mastercraft.mctype;

import java.util.LinkedHashSet;

/**
 * A set of objects, iterated in the order they were added.
 */
public class MasterCraftSet<E> extends LinkedHashSet<E> {

    /**
     * LinkedHashSet is Serializable; changing this breaks reading stored sets.
     */
    private static final long serialVersionUID = 1L;
}
