/*
 * Checks Blink against a handler that records each on as + and each off as -, covering counted and
 * timed blinking, start and stop from another thread, and single drives of the pin.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlinkTest {

	static class Recorder implements BlinkEventHandler {
		/**
		 * A StringBuffer, being synchronized, since the blinking thread appends while the test
		 * reads.
		 */
		StringBuffer calls = new StringBuffer();
		/**
		 * Volatile so the test thread sees which thread last turned the LED on.
		 */
		volatile Thread blinker;

		public void turnOn() {
			blinker = Thread.currentThread();
			calls.append('+');
		}

		public void turnOff() {
			calls.append('-');
		}
	}

	@Test
	public void blinksTheGivenCycles() {
		Recorder led = new Recorder();
		new Blink(led, 1, 1).blinkPinCycles(3);
		assertEquals("+-+-+-", led.calls.toString());
	}

	@Test
	public void timedBlinkEndsNearItsTime() {
		Recorder led = new Recorder();
		long start = System.currentTimeMillis();
		new Blink(led, 20, 20).blinkPinMsec(200);
		long took = System.currentTimeMillis() - start;
		// At least the time asked for, with a wide upper bound for a slow machine.
		assertTrue("took " + took, took >= 200 && took < 1500);
		assertTrue(led.calls.toString().startsWith("+-+-"));
	}

	@Test
	public void stopEndsTheBlinkingThreadAlsoWhenRestartedAtOnce() throws InterruptedException {
		Recorder led = new Recorder();
		Blink blink = new Blink(led, 100, 100);
		blink.startBlinkingPin();
		while (led.blinker == null) {
			Thread.sleep(10);
		}
		Thread first = led.blinker;
		// restarted while the first thread still waits: only the new one goes on
		blink.stopBlinkingPin();
		blink.startBlinkingPin();
		first.join(2000);
		assertFalse(first.isAlive());
		// Waits for the new thread's first turnOn.
		while (led.blinker == first) {
			Thread.sleep(10);
		}
		blink.stopBlinkingPin();
		led.blinker.join(2000);
		assertFalse(led.blinker.isAlive());
	}

	@Test
	public void drivePinUsecTurnsThePinThenBack() {
		Recorder led = new Recorder();
		Blink blink = new Blink(led, 0, 0);
		blink.drivePinUsec(1000, true);
		blink.drivePinUsec(1000, false);
		// Driving high gives on then off, driving low gives off then on.
		assertEquals("+--+", led.calls.toString());
	}

	@Test(expected = NullPointerException.class)
	public void nullHandlerIsRefused() {
		new Blink(null, 1, 1);
	}
}
