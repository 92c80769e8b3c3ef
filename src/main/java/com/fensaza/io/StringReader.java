package com.fensaza.io;

import java.io.IOException;
import java.io.Reader;

public class StringReader extends Reader {

    // equiv. to a logical FIFO
    String s;
    int pos;

    public StringReader() {
	this.s = "";
	this.pos = 0;
    }

    public StringReader(String s) {
	this.pos = 0;
	this.s = s;
    }

    public void close() throws IOException {
	// not implemented
    }

    /**
     * Copies up to len chars into cbuf starting at off and returns the count, or -1 once every
     * char of s has been consumed.
     */
    public int read(char cbuf[], int off, int len) throws IOException {
	int rc = len;
	int esentinel = off + len;

	if (this.pos >= this.s.length()) {
	    return -1;
	}

	if (len > (this.s.length() - this.pos)) {

	    // Clamp to what is left: with length 10, pos 7 and len 5, only 3 chars are copied.
	    rc = this.s.length() - this.pos;
	    esentinel = off + rc;
	}

	try {
	    // Buffer is not necessarily zero based, so prepare to manage an offset index
	    for (int i = off; i < esentinel; i++) {
		// Build string in buffer
		cbuf[i] = this.s.charAt(this.pos);
		// point to next char
		this.pos++;
	    }
	} catch (IndexOutOfBoundsException e) {
	    throw new IOException(
		    "StringReader.read: cbuf not big enough to hold requested length");
	}
	return rc;
    }

    public int read() throws IOException {
	if (this.s.length() == this.pos) {
	    return -1;
	} else {
	    this.pos++;
	    return this.s.charAt(this.pos - 1);
	}
    }

}
