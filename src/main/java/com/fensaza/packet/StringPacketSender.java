package com.fensaza.packet;

import java.io.IOException;
import java.io.OutputStream;

/*
 * Description: This class is a single method class used to send a String as
 * its bytes followed by a terminating zero byte.
 */
public class StringPacketSender {

    // application's output stream created externally to class
    OutputStream out;

    private StringPacketSender() {
    }

    public StringPacketSender(OutputStream XoutputStream) {
	// Rejects a null stream here instead of on the first send.
	if (null == XoutputStream) {
	    throw new NullPointerException(
		    "StringPacketSender constructed with null pointer");
	}
	out = XoutputStream;
    }

    /**
     * Each string goes out in the default charset followed by one zero byte, the terminator
     * StringPacketReader splits on.
     */
    public void send(String s) throws IOException {
	// write String as bytes
	// yes this depends on the String having all 8 bit chars (null in java
	// strings is allowed)
	out.write(s.getBytes());
	// write zero to indicate end of String
	out.write(0);
    }
}
