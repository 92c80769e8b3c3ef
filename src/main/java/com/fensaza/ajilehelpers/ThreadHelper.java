/*
 * Demonstrates interrupting a sleeping thread. main starts a MyThread, then builds and starts a
 * PT1 that holds it. PT1 flips its LED every 500 cycles and interrupts the MyThread each time the
 * LED turns on. main itself sleeps in a loop at priority 6.
 */
package com.fensaza.ajilehelpers;

public class ThreadHelper
{


	/**
	 * Interrupts t; PT1 calls it to interrupt the sleeping MyThread.
	 */
	public static void interrupt(Thread t)
	{
		t.interrupt();
	}

	
	public static void main( String [] args )
	{
		System.out.println( "Test of Thread interruption - 2006 Mar 24 jdoe" );

		System.out.println( "Starting thread which will sleep and wait to be interrupted..." );
		Thread mt = new MyThread();
		mt.start();
		
		System.out.println( "Starting PianoRoll in PT constructor.." );
		// The PT1 constructor starts the PianoRoll and makes the thread periodic; t1.start() then
		// begins its cycles.
		Thread t1 = new PT1( mt );		
		System.out.println( "Starting PT..." );
		t1.start();

		long sleeptime = 20000L;
		
		System.out.println( "Main thread going to sleep for " + sleeptime + " msec" );
		Thread.currentThread().setPriority( 6 );
		while (true)
		{
			try {
				Thread.sleep(sleeptime);
			}
			catch( InterruptedException e )
			{	
				System.out.println( "Main thread interrupted error!" );
				e.printStackTrace();
			}
			System.out.println( "Main thread woke normally at " + System.currentTimeMillis() );
		}
	}
	
	
}
