/*
 * Holds the logging package's shared static state: a run-mode string and the bounded LogElement
 * queue that Manager fills and Worker threads drain.
 */
package com.tcs.mastercraft.mcutil.logging;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class Global 
{
	public static final int QUEUE_CAPACITY = 10240;	
	
	private static String runMode = "UTCS";
	
	public static String getRunMode() 
	{
		return runMode;
	}

	public static void setRunMode(String iRunMode) 
	{
		runMode = iRunMode;
	}
	
	public static BlockingQueue<LogElement> logQueue = new ArrayBlockingQueue<LogElement>(QUEUE_CAPACITY);
}
