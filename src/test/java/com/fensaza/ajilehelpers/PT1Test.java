/*
 * Checks that a PT1 given a thread asleep for ten seconds interrupts that sleep within five
 * seconds.
 */
package com.fensaza.ajilehelpers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PT1Test {

	@Test
	public void interruptsTheSleepingThread() throws InterruptedException {
		// A one-element array lets the lambda, which may only capture final locals, record the
		// interrupt.
		final boolean[] interrupted = { false };
		Thread sleeper = new Thread(() -> {
			try {
				Thread.sleep(10000L);
			} catch (InterruptedException e) {
				interrupted[0] = true;
			}
		});
		sleeper.start();
		Thread pt = new PT1(sleeper);
		pt.setDaemon(true);
		pt.start();

		// the LED first turns on after 500 cycles of 2 ms
		sleeper.join(5000L);
		assertTrue(interrupted[0]);
	}
}
