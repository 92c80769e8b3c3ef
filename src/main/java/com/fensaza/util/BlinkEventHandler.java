package com.fensaza.util;

/**
 * Defines an interface for blinking things on and off.  This
 * interface is usually used for controlling hardware I/O pins.
 */

public interface BlinkEventHandler {
    /**
     * Called when the object needs to be turned on
     */
     void turnOn();
     
    /**
     * Called when the object needs to be turned off
     */
     void turnOff();
}
