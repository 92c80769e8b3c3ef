/*
 * A thread that, once started, sleeps for the given milliseconds and prints any interruption.
 */
package com.fensaza.util;

public class WaitThread extends Thread{

	long howLong;

	public WaitThread(long ms) {
	  this.howLong = ms;
	}

	  public void run(){
	    try {
	      Thread.sleep(howLong);
	    } catch(InterruptedException e){
	      System.out.println("WaitThread error " + e); 
	    }
	  }
	}
