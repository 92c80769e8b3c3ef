/*
 * Stand-in for the board runtime's raw JEM access (the device itself is not served anywhere):
 * only its clock.
 */
package com.ajile.jem;

public class rawJEM {
	/**
	 * Microseconds from an arbitrary origin.
	 */
	public static long getTime() {
		return System.nanoTime() / 1000;
	}
}
