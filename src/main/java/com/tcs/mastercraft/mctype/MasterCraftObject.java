package com.tcs.mastercraft.mctype;

/**
 * Base class of the MasterCraft runtime types and of the generated classes.
 */
public class MasterCraftObject {
}
