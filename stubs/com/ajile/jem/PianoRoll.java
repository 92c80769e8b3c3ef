/*
 * Stand-in for the board runtime's PianoRoll, the device's time-slice scheduler (the device
 * itself is not served anywhere). The JVM schedules the threads here, so it does nothing.
 */
package com.ajile.jem;

public class PianoRoll {
	public PianoRoll(int durationMsec, int beatMsec) {
	}

	public static void start() {
	}
}
