package com.fensaza.ajilehelpers;

import com.ajile.drivers.gpio.GpioPin;
import com.ajile.jem.PeriodicThread;
import com.ajile.jem.PianoRoll;

class PT1 extends PeriodicThread {
	/*
	 * Periodic thread example.
	 */
	final static int INIT_DELAY_MSEC = 0;
	final static int PR_DURATION_MSEC = 2;
	final static int PR_BEAT_MSEC = 2;
	final static int SMPERIOD_MSEC = 2;
	final static int PRIORITY = 12;

	GpioPin led = new GpioPin(32774);
	long cycleCount = 0;
	boolean ledOn = false;
	Thread threadToInterrupt = null;

	/**
	 * Blocks construction without a thread to interrupt; use PT1(Thread) instead.
	 */
	private PT1() {
		throw new IllegalArgumentException("PT1 default constructor - don't use it!");
	}

	PT1(Thread tti) {
		threadToInterrupt = tti;
		new PianoRoll(PR_DURATION_MSEC, PR_BEAT_MSEC);
		System.out.println("Starting PianoRoll...");
		PianoRoll.start();

		/*
		 * Period in msec, initial delay in msec (zero means no delay),
		 * priority.
		 */
		makePeriodic(SMPERIOD_MSEC, INIT_DELAY_MSEC, PRIORITY, this);

		System.out.println("PT1 constructor, period=" + SMPERIOD_MSEC + "msec");
		led.setPinInverted(false);
		led.setOutputPin(true);
	}

	public void run() {
		while (true) {
			// At the 2 msec period, 500 cycles is about one second: the LED flips each second and
			// turns on every two, interrupting the other thread then.
			cycleCount++;

			/*
			 * toggle the LED every 500 cycles, interrupting the other thread
			 * each time it turns on
			 */
			if ((cycleCount % 500L) == 0) {
				ledOn = !ledOn;
				led.setPinState(ledOn);
				if (ledOn) {
					ThreadHelper.interrupt(threadToInterrupt);
				}

			}

			cycle();
		}
	}
}
