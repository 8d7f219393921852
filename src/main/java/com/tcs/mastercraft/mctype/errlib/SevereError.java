package com.tcs.mastercraft.mctype.errlib;

/**
 * A severe error (severity 5), counted as an error.
 */
public class SevereError extends Error {
}
