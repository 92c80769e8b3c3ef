/*
 * Loops forever, sleeping sleeptime msec each pass and printing the time whenever the sleep ends,
 * whether it timed out or was interrupted.
 */
package com.fensaza.ajilehelpers;

class MyThread extends Thread
{
	long sleeptime= 10000L;

	public void run()
	{
		System.out.println("MyThread starting at " + System.currentTimeMillis() );
		System.out.println("MyThread will sleep for " + sleeptime + " msec");
		while (true)
		{
			try {
				Thread.sleep(sleeptime );
			}
			catch(InterruptedException e)
			{
				// An interrupt only cuts the current sleep short; the next pass sleeps the full
				// time again.
				System.out.println("!Interrupted @" + System.currentTimeMillis() );
			}
			System.out.println("MyThread now active at " + System.currentTimeMillis() );
		}
	}

}
