/*
 * Stand-in for the board runtime's GPIO pin (the device itself is not served anywhere): setting
 * the state of an output pin prints the pin number and its new level, so a run shows the LED.
 */
package com.ajile.drivers.gpio;

public class GpioPin {
	private final int pin;
	private boolean inverted = false;
	private boolean output = false;

	public GpioPin(int pin) {
		this.pin = pin;
	}

	public void setPinInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public void setOutputPin(boolean output) {
		this.output = output;
	}

	public void setPinState(boolean state) {
		if (output) {
			System.out.println("GPIO pin " + pin + ": " + (state != inverted ? "high" : "low"));
		}
	}
}
