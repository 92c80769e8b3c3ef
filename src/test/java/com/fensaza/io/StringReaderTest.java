/*
 * Checks the package's StringReader: bulk reads into an offset, a short final read, -1 at the end,
 * and single-char reads.
 */
package com.fensaza.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class StringReaderTest {

	@Test
	public void readsIntoTheBufferAtAnOffsetThenClampsThenEnds() throws IOException {
		StringReader reader = new StringReader("abcdefghij");
		char[] buffer = new char[8];
		assertEquals(4, reader.read(buffer, 2, 4));
		assertEquals("abcd", new String(buffer, 2, 4));
		// Eight are asked for but only six remain, so the count returned is six.
		assertEquals(6, reader.read(buffer, 0, 8));
		assertEquals("efghij", new String(buffer, 0, 6));
		assertEquals(-1, reader.read(buffer, 0, 8));
	}

	@Test
	public void readsCharByChar() throws IOException {
		StringReader reader = new StringReader("ok");
		assertEquals('o', reader.read());
		assertEquals('k', reader.read());
		assertEquals(-1, reader.read());
	}
}
