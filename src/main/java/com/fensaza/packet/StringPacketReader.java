package com.fensaza.packet;

import java.io.IOException;
import java.io.InputStream;

//
// Description:This class is intended to read the input stream and forward the
// packet
// message
//
public class StringPacketReader extends Thread {

    // application's input stream created externally to
    private InputStream in;
    // A String buffer to receive the string
    private StringBuffer buffer;
    // Callback (application-specific event in here)
    private StringEventListener event;

    private StringPacketReader() {
    }

    /**
     * Starts reading at once, one priority level above the creating thread; the listener receives
     * each zero-terminated string.
     */
    public StringPacketReader(InputStream XpInputStream,
	    StringEventListener listener) {
	in = XpInputStream;
	buffer = new StringBuffer();
	event = listener;
	setPriority(getPriority() + 1);
	start();
    }

    // listen for NULL byte terminator. If no null, then keep adding incoming
    // chars to buffer. If null, send event to upper layers where
    // the string will get used.
    public void run() {
	int cc = -1;
	while (true) {
	    byte b = -1;
	    // read byte
	    try {
		// Bytes 0x80 to 0xFF are negative after the cast, and the check below skips them.
		cc = this.in.read();
		b = (byte) cc;
	    } catch (IOException e) {
		System.out.println("IOException in StringPacketReader: "
			+ this.in.toString());
		return;
	    }
	    if (-1 == cc) { // end of stream
		return;
	    }
	    if (0 <= b) {
		if (0 == b) { // String terminator
		    sendEvent();
		} else if (0 != b) { // String char
		    this.buffer.append((char) b);
		} else {
		    System.out.println("Unknown state in Packet: " + b);
		}
	    }
	}
    }

    /**
     * The buffer is cleared after delivery so the next string starts empty; a zero with nothing
     * before it delivers "".
     */
    private void sendEvent() {
	// send string to upper layer
	this.event.StringEvent(this.buffer.toString());
	// empty buffer
	this.buffer.delete(0, this.buffer.length());
    }

}// class StringPacketReader
