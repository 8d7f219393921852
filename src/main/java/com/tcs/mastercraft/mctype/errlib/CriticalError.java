package com.tcs.mastercraft.mctype.errlib;

/**
 * A critical error (severity 6), counted as an error.
 */
public class CriticalError extends Error {
}
