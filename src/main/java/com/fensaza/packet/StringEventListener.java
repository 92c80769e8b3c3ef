/*
 * Declares a single callback through which one String value is passed to a listener.
 */
package com.fensaza.packet;

public interface StringEventListener {
	public void StringEvent(String string);
}
