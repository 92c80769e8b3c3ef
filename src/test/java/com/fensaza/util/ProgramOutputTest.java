/*
 * Captures System.out while a program's main runs and compares it with the expected text.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * What SystemProperty and StringTokenizerTest print when started.
 */
public class ProgramOutputTest {

	static String printedBy(Runnable program) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush on, so each println reaches the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			program.run();
		} finally {
			// Restored in finally so a failing program leaves the console in place for later
			// tests.
			System.setOut(console);
		}
		// Platform line separators become a plain newline so one expected string serves every
		// system.
		return printed.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	public void systemPropertyPrintsEachNameGiven() {
		System.setProperty("test.board", "JStamp");
		assertEquals("test.board: JStamp\ntest.none: not available\n",
				printedBy(() -> SystemProperty.main(new String[] { "test.board", "test.none" })));
	}

	@Test
	public void stringTokenizerTestPrintsAWordALine() {
		assertEquals("this\nis\na\ntest\nof\nthe\nStringTokenizer\nclass\n",
				printedBy(() -> StringTokenizerTest.main(new String[0])));
	}
}
