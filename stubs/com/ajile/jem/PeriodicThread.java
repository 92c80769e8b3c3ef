/*
 * Stand-in for the board runtime's periodic thread (the device itself is not served anywhere):
 * cycle() waits for the next period, so the period is kept on average.
 */
package com.ajile.jem;

import java.util.concurrent.locks.LockSupport;

public class PeriodicThread extends Thread {
	private long periodNanos = 0;
	private long nextRelease = 0;

	/**
	 * The first period starts after the initial delay, counted from this call; the priority is
	 * capped at Thread.MAX_PRIORITY.
	 */
	public void makePeriodic(long periodMsec, long initialDelayMsec, int priority, Thread thread) {
		periodNanos = periodMsec * 1000000L;
		nextRelease = System.nanoTime() + initialDelayMsec * 1000000L;
		thread.setPriority(Math.min(priority, Thread.MAX_PRIORITY));
	}

	public void cycle() {
		nextRelease += periodNanos;
		for (long wait = nextRelease - System.nanoTime(); wait > 0; wait = nextRelease - System.nanoTime()) {
			LockSupport.parkNanos(wait);
		}
	}
}
