package com.tcs.mastercraft.mcutil.logging;

import java.util.Arrays;

/**
 * This is a model class that is used to transfer information about the log being made in the %Transformation
 * Suite. All Log data is packed into this class and is transferred to the log writing tasks via the 
 * main Blocking Queue.
 */
public class LogElement 
{
	private long classId;
	private long methodId;
	private StringBuilder errMsg1;
	private long logConstant;
	private long performanceLogValue;
	private Exception exceptionObj;
	private Object[] objects;
	
	/**
	 * This constructor sets all the required information passed to the class into the class
	 * members, which may be retrieved later.
	 * 
	 * @param logConstant One of the constants specified in the log class
	 * @param classId Id of the class within which the log is being made
	 * @param methodId Id of the method within which the log is being made
	 * @param performanceLogValue The performance value sto be recorded as part of the Log
	 * @param errMsg1 Any error message to be recorded as part of the log
	 * @param exceptionObj Any Exception that is to be logged as part of the log data
	 * @param objects varargs containing any additional details that are to be logged
	 */
	public LogElement(long logConstant, long classId, long methodId, long performanceLogValue,StringBuilder errMsg1, Exception exceptionObj, Object ... objects) 
	{
		this.classId = classId;
		this.methodId = methodId;
		// The builder is kept by reference, so changes the caller makes before a worker logs it
		// appear in the output.
		this.errMsg1 = errMsg1;
		this.logConstant = logConstant;
		this.exceptionObj = exceptionObj;
		this.objects = objects;
		this.performanceLogValue = performanceLogValue;
	}

	/**
	 * Overriding the toString method so that all the values can be printed in case
	 * a log element is printed.
	 */
	@Override
	public String toString() 
	{
		// Arrays.toString prints "null" for a null objects array instead of throwing.
		return "LogElement [classId=" + classId + ", errMsg1=" + errMsg1
				+ ", exceptionObj=" + exceptionObj + ", logConstant="
				+ logConstant + ", methodId=" + methodId + ", objects="
				+ Arrays.toString(objects) + ", performanceLogValue="
				+ performanceLogValue + "]";
	}

	/**
	 * Getter that returns the classId
	 * @return The classId for the particular instance of this class
	 */
	public long getClassId() 
	{
		return classId;
	}

	/**
	 * Getter that returns the methodId
	 * @return The methodId for the particular instance of this class
	 */
	public long getMethodId() 
	{
		return methodId;
	}

	/**
	 * Getter that returns an error message to be logged
	 * @return The error message for the particular instance of this class
	 */
	public StringBuilder getErrMsg1() 
	{
		return errMsg1;
	}

	/**
	 * Getter that returns log constant to describe the type of the log
	 * @return One of the specified log constants
	 */
	public long getLogConstant() 
	{
		return logConstant;
	}

	/**
	 * Getter that returns any Exception object associated with the Log
	 * @return The Exception associated with this instance of LogElement
	 */
	public Exception getExceptionObj() 
	{
		return exceptionObj;
	}

	/**
	 * Getter that returns any values that may form part of the log message.
	 * @return Values passed as part of the objects parameter while creating
	 * LogElement.
	 */
	public Object[] getObjects() 
	{
		// A LogElement built with no varargs holds an empty array, so null comes back only when
		// null was passed explicitly.
		if(objects == null)
			return null;
		
		// The array is copied so callers cannot replace entries held by the element, though the
		// objects it refers to are shared.
		return objects.clone();
	}

	/**
	 * Returns the log value for Performance, if applicable.
	 * @return The performance value, or -1 if none was recorded
	 */
	public long getPerformanceLogValue() 
	{
		// Worker skips this value when it equals -1, just as it does for classId and methodId.
		return performanceLogValue;
	}
	
}
