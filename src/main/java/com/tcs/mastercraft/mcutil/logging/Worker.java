/*
 * Drains the shared log queue on worker threads. Each worker adds itself to a static count, takes
 * LogElements off Global.logQueue and turns each one into a single log4j message. The message is
 * built in this order: a tag chosen from the log constant; then class id, method id and
 * performance value, each left out when it is -1; then the error text, masked when the client
 * context asks for it; then any non-null extra objects. A worker exits only when the queue is
 * empty and the count is above the minimum. Manager reads the count to decide when logging has
 * gone idle.
 */
package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Worker extends Thread 
{
	/**
	 * One logger named after this class receives every message, so log4j configuration for that
	 * name decides where output goes and which levels pass.
	 */
	private static final Logger log=LogManager.getLogger(Worker.class);
	
	/**
	 * Floor on live workers. An idle worker exits only while the count is above this value, and it
	 * reads the value inside the Worker.class lock.
	 */
	private static long MINIMUM_OF_WORKERS=5;
	
	private static final int INITIAL_WORKER_COUNT = 11;
	
	public static long getMinimumOfWorkers() {
		return MINIMUM_OF_WORKERS;
	}

	public static void setMinimumOfWorkers(long iNumberOfWorkers) {
		MINIMUM_OF_WORKERS = iNumberOfWorkers;
	}

	public static int getInitialWorkerCount() {
		return INITIAL_WORKER_COUNT;
	}

	/**
	 * Changed only inside synchronized(Worker.class); volatile, so getNumberOfWorkers reads the
	 * current count without that lock.
	 */
	private static volatile long NUMBER_OF_WORKERS = 0;
	
	/**
	 * Internal level codes. The first switch in processAndLogElement picks one, and the second
	 * switch maps it to the matching log4j call.
	 */
	private static final int TRACE = 0;
	private static final int DEBUG = 1;
	private static final int INFO = 2;
	private static final int WARN = 3;
	private static final int ERROR = 4;
	private static final int FATAL = 5;
	
	/**
	 * Holds the element this thread just polled. Each loop pass overwrites it, and only this
	 * thread's run reads it.
	 */
	private LogElement toBeLogged;
	
	public static long getNumberOfWorkers() {
		return NUMBER_OF_WORKERS;
	}

	@Override
	public void run()
	{	
		// Adds this thread to the count under the class lock, so Manager sees it as active and the
		// retire check below includes it.
		synchronized (Worker.class)
		{
			NUMBER_OF_WORKERS += 1;
		}
		while(true)
		{
			// This check does not block, so a busy worker comes straight back here after each
			// element.
			if(!Global.logQueue.isEmpty())
			{
				// poll can still return null if another worker empties the queue after the isEmpty
				// check; that worker logs the element, and this one goes on.
				synchronized(this)
				{
					toBeLogged = Global.logQueue.poll();
				}
				if(toBeLogged != null)
					processAndLogElement(toBeLogged);
					
			}
			else
			{
				synchronized (Worker.class)
				{
					// The check and the decrement happen under one lock. With a minimum of 5 and 7
					// idle workers, exactly two leave, one at a time, and the count stops at 5.
					if(NUMBER_OF_WORKERS > MINIMUM_OF_WORKERS)
					{
						NUMBER_OF_WORKERS -= 1;
						break;
					}
					else
					{
						try 
						{
							// Workers at or below the minimum stay alive and check the queue again
							// after 10 ms, holding the class lock during that wait.
							Thread.sleep(10L);
						}
						catch (InterruptedException e) 
						{
							throw new MasterCraftException("Worker Thread run method interrupted");
						}
					}
				}				
			}
		}
	}
	
	/**
	 * this method is used to print the log record from the queue and log 
	 * it based on the level of log
	 */
	public void processAndLogElement(LogElement iLogElement) {
		// Every piece added below is followed by one space, so the finished text always ends with
		// a space.
		StringBuilder logMessage = new StringBuilder(0);
		long logConstant = iLogElement.getLogConstant();
		int logLevel;
		
		//Create the LogMessagePrefix
		
			/* This String Builder is used for appending the whole
			  information into a string and then can be 
			  used for writing/appending into the log file */
			switch((int)logConstant)
			{
			// The constant is cast to int before matching, so only its low 32 bits pick the tag
			// and level. For example, 23 gives DM_LAYER_INFO SQL_ERROR_LOG at ERROR.
			case 1:
				logMessage.append("DEBUG_INFO ENTRY_LOG" );
				logLevel = DEBUG;
				break;
			
			case 2:
				logMessage.append("DEBUG_INFO EXIT_LOG" );
				logLevel = DEBUG;
				break;
				
			case 3:
				logMessage.append("DEBUG_INFO DEBUG_LOG" );
				logLevel = DEBUG;
				break;
				
			case 11:
				logMessage.append("DETAILED_INFO DETAILED_LOG" );
				logLevel = DEBUG;
				break;
				
			case 31:
				logMessage.append("PERFORMANCE_INFO RESPONSE_TIME" );
				logLevel = DEBUG;
				break;
				
			case 21:
				logMessage.append("DM_LAYER_INFO SQL_STMT_LOG" );
				logLevel = DEBUG;
				break;
				
			case 22:
				logMessage.append("DM_LAYER_INFO MANDATORY_LOG" );
				logLevel = ERROR;
				break;
				
			case 23:
				logMessage.append("DM_LAYER_INFO SQL_ERROR_LOG" );
				logLevel = ERROR;
				break;
				
			case 24:
				logMessage.append("DM_LAYER_INFO VERSION_MISMATCH_LOG" );
				logLevel = WARN;
				break;
				
			case 25:
				logMessage.append("DM_LAYER_INFO SOFT_DELETED_LOG" );
				logLevel = WARN;
				break;
			
			case 26:
				logMessage.append("DM_LAYER_INFO NO_DATA_FOUND_LOG" );
				logLevel = ERROR;
				break;
				
			case 27:
				logMessage.append("DM_LAYER_INFO DOMAIN_ERROR_LOG" );
				logLevel = ERROR;
				break;
				
			case 51:
				logMessage.append("CUSTOM_INFO CUSTOM_LOG" );
				logLevel = DEBUG;
				break;
				
			case 52:
				logMessage.append("CUSTOM_INFO ERROR_LOG" );
				logLevel = ERROR;
				break;
			
			case 53:
				logMessage.append("CUSTOM_INFO FATAL_ERROR_LOG" );
				logLevel = FATAL;
				break;
				
			case 54:
					logMessage.append("CUSTOM_INFO WARNING_LOG" );
					logLevel = WARN;
					break;
					
			// A constant with no case adds no tag, so the message starts with the space below, and
			// it is logged at TRACE.
			default:
				logLevel = TRACE;
			}	
			
			//Can Append any data here to the logMessage String which will be used in the Log4j Logging Object.
			
			logMessage.append(" ");
			
			// -1 marks a value as absent. For example, constant 23 with class 7, method -1 and
			// performance 120 gives "DM_LAYER_INFO SQL_ERROR_LOG 7 120 " so far.
			long longValue = iLogElement.getClassId();
			if(longValue != -1)
			{
				logMessage.append(longValue);
				logMessage.append(" ");
			}
			
			longValue = iLogElement.getMethodId();
			if(longValue != -1)
			{
				logMessage.append(longValue);
				logMessage.append(" ");
			}
			
			longValue =	iLogElement.getPerformanceLogValue();
			if(longValue != -1)
			{
				logMessage.append(longValue);
				logMessage.append(" ");
			}
			
			/* To check whether data masking is requried for current request */
			StringBuilder stringValue = iLogElement.getErrMsg1(); 
			if(stringValue != null){
				
				// Masking is decided from ServerContext's client context when the element is
				// processed, not when it was queued. parsingOfLofInfo applies that context's
				// pattern pairs to the text.
				if(ServerContext.getClientContext().isDataMaskingEnable()){
					logMessage.append(ReadLogMaskPrefix.parsingOfLofInfo(stringValue.toString()));
				}
				else{
					logMessage.append(stringValue);
				}
				logMessage.append(" ");
			}
			
			// The exception goes to log4j as its throwable argument and is not appended to the
			// message text.
			Throwable throwable = iLogElement.getExceptionObj();
			
			// getObjects returns a copy of the array, or null when the element holds none, and
			// null entries are skipped below.
			Object objectArray[] = iLogElement.getObjects();
			
			// Each branch appends the extra objects and then calls the log4j method for its level,
			// passing the throwable only when there is one.
			switch (logLevel) {
			case TRACE:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.trace(logMessage);
				else
					log.trace(logMessage, throwable);
				break;
			case DEBUG:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.debug(logMessage);
				else
					log.debug(logMessage, throwable);
				break;
			case INFO:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.info(logMessage);
				else
					log.info(logMessage, throwable);
				break;
			case WARN:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.warn(logMessage);
				else
					log.warn(logMessage, throwable);
				break;
			case ERROR:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.error(logMessage);
				else
					log.error(logMessage, throwable);
				break;
			case FATAL:
				if(objectArray != null)
					for (Object object : objectArray)
						if(object != null)
							logMessage.append(object.toString()+" ");
				if(throwable == null)
					log.fatal(logMessage);
				else
					log.fatal(logMessage, throwable);
				break;

			}
			
			
	}
	
	
}
