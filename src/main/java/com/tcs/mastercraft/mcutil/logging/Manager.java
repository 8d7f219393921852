package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Manager class - Provides singleton instance. On Start, it has one working thread started
 * which is responsible for firing worker threads based on the number of entries in the 
 * queue.  
 */
public class Manager extends Thread 
{
	/** Singleton instance */
	private static Manager managerInstance = null;

	private Manager()
	{}

	/** Static method to start this thread instance */
	public static void startInstance() 
	{
		synchronized (Manager.class) 
		{
			if (managerInstance == null) 
				managerInstance = new Manager();
			
			// A second call restarts the same Thread, which makes Thread.start throw
			// IllegalThreadStateException.
			managerInstance.start();
		}
	}

	/**
	 *  Run method for Manager. Watches how full the bounded buffer queue is and
	 *  starts additional worker threads as it fills up. Stops once the queue is
	 *  empty and no workers are running.
	 */
	@Override
	public void run()
	{
		while(true)
		{			
			// Fill thresholds on 10240 slots: above 9728 waiting start four workers, above 8192
			// three, above 6656 two, above 5120 one.
			if((Global.QUEUE_CAPACITY - Global.logQueue.remainingCapacity()) > Global.QUEUE_CAPACITY * 0.95)
			{
				// Each pass can add more workers while the queue stays full, and Worker retires
				// the surplus above its minimum once the queue drains.
				new Worker().start();new Worker().start();new Worker().start();new Worker().start();
			}
			else if((Global.QUEUE_CAPACITY - Global.logQueue.remainingCapacity()) > Global.QUEUE_CAPACITY * 0.80)
			{
				new Worker().start();new Worker().start();new Worker().start();
			}
			else if((Global.QUEUE_CAPACITY - Global.logQueue.remainingCapacity()) > Global.QUEUE_CAPACITY * 0.65)
			{
				new Worker().start();new Worker().start();
			}
			else if((Global.QUEUE_CAPACITY - Global.logQueue.remainingCapacity()) > Global.QUEUE_CAPACITY * 0.50)
			{
				new Worker().start();
			}

			try
			{
				// Exits only when the queue is empty and no worker is running, so with a nonzero
				// worker minimum this loop keeps running.
				if(((Global.QUEUE_CAPACITY - Global.logQueue.remainingCapacity()) == 0) && (Worker.getNumberOfWorkers() == 0))
				{
					break;
				}
				else
					Thread.sleep(700L);
			}
			catch (InterruptedException e)
			{
				throw new MasterCraftException("Exception thrown while waiting for the Queue to be emptied", e);
			}
		}
	}

	/** This method pushes a log element into the Blocking Queue */
	public static synchronized void pushIntoQueue(LogElement iLogElement)
	{
		try
		{
			Global.logQueue.put(iLogElement);
		}
		catch (InterruptedException e)
		{
			throw new MasterCraftException("Exception thrown while adding an element to the Queue", e);
		}
	}
}
