/*
 * Drives the example shell as a terminal would: each test writes key bytes to the socket at the
 * far end of com1 and reads back everything up to the next prompt, which is both the echo of the
 * keys and the reply. The @Before step points com1 at a fresh listening socket, starts the shell
 * and takes its first prompt, so every test begins at an empty input line.
 */
package com.fensaza.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;

import com.fensaza.util.Uart;
import com.fensaza.util.UartTest;

/**
 * The shell on com1, with a ServerSocket as the terminal; every line typed ends in a carriage
 * return, and the shell answers with the next prompt.
 */
public class SerialInterpreterExampleTest {

	/**
	 * ANSI cursor-up and cursor-down escape sequences, as arrow keys send them.
	 */
	static final String UP = "\u001B[A";
	static final String DOWN = "\u001B[B";
	/**
	 * The listing the shell prints for an invalid or empty line, each entry ending in newline then
	 * carriage return.
	 */
	static final String COMMAND_LIST = "set : set a value, USE: set NAME VALUE\n\r"
			+ "remove : remove last value, USE: remove\n\r"
			+ "get : get a value, USE: get NAME\n\r"
			+ "help : prints an informational screen, USE: help\n\r";

	Socket terminal;

	@Before
	public void startShell() throws IOException {
		ServerSocket com1 = UartTest.terminal();
		// Must be set before main opens com1, since the port is looked up in this property when
		// opened.
		System.setProperty("comm.ports", "com1:" + com1.getLocalPort());
		SerialInterpreterExample.main(new String[0]);
		// Accepted only after main, which is where the shell connects to the listening socket.
		terminal = UartTest.accept(com1);
		assertEquals("\n\rINPUT > ", untilPrompt());
	}

	// what the terminal shows up to and including the next prompt
	String untilPrompt() throws IOException {
		StringBuilder shown = new StringBuilder();
		// Reads one byte at a time so nothing past the prompt is consumed; the socket's
		// five-second timeout ends a hung read.
		while (!shown.toString().endsWith("INPUT > ")) {
			int c = terminal.getInputStream().read();
			if (c < 0) {
				throw new EOFException("the shell closed com1 after: " + shown);
			}
			shown.append((char) c);
		}
		return shown.toString();
	}

	String type(String keys) throws IOException {
		terminal.getOutputStream().write(keys.getBytes());
		return untilPrompt();
	}

	@Test
	public void dispatchesWordsIntAndPlainRequests() throws IOException {
		assertEquals("set x 5\n\rReceived request with string param ID: 0 args: x, 5\n\n\rINPUT > ", type("set x 5\r"));
		assertEquals("get 42\n\rReceived request with int param ID: 2 INT: 42\n\n\rINPUT > ", type("get 42\r"));
		assertEquals("help\n\rReceived simple request ID: 3\n\n\rINPUT > ", type("help\r"));
		assertEquals("remove\n\rReceived simple request ID: 1\n\n\rINPUT > ", type("remove\r"));
		// too large for an int: passed on as a word
		assertEquals("get 99999999999\n\rReceived request with string param ID: 2 args: 99999999999\n\n\rINPUT > ",
				type("get 99999999999\r"));
	}

	@Test
	public void invalidCommandOrEmptyLineListsTheCommands() throws IOException {
		assertEquals("bogus\n\rbogus is an invalid Command, Valid Commands are:\n\r" + COMMAND_LIST + "\n\rINPUT > ",
				type("bogus\r"));
		assertEquals("\n\r" + COMMAND_LIST + "\n\rINPUT > ", type("\r"));
	}

	@Test
	public void nullCommandsAreLeftOutAndEndOfInputEndsTheShell() throws IOException, InterruptedException {
		ServerSocket com2 = UartTest.terminal();
		System.setProperty("comm.ports", "com2:" + com2.getLocalPort());
		// Built directly with a null in its command list, which the listing below leaves out.
		SerialInterpreter shell = new SerialInterpreter(new Uart("com2", 115200), new String[] { "set", null, "get" }, null, null);
		terminal = UartTest.accept(com2);
		untilPrompt();
		assertEquals("bogus\n\rbogus is an invalid Command, Valid Commands are:\n\rset\n\rget\n\r\n\rINPUT > ", type("bogus\r"));
		// Half-closing the socket gives the shell end of input, after which its thread is expected
		// to finish.
		terminal.shutdownOutput();
		shell.join(5000);
		assertFalse(shell.isAlive());
	}

	@Test
	public void backspaceErasesTheLastCharacter() throws IOException {
		// The backspace is echoed as back, space, back, which blanks the erased character on
		// screen.
		assertEquals("gex\b \bt 7\n\rReceived request with int param ID: 2 INT: 7\n\n\rINPUT > ", type("gex\bt 7\r"));
	}

	@Test
	public void tabAndArrowsRecallEarlierLines() throws IOException {
		type("get 1\r");
		type("get 2\r");
		assertTrue(type("\t\t\r").endsWith("INT: 1\n\n\rINPUT > "));
		assertTrue(type(UP + UP + DOWN + "\r").endsWith("INT: 1\n\n\rINPUT > "));
	}

	@Test
	public void upStopsAtTheOldestLineKept() throws IOException {
		// Eleven commands overrun the history, so the first two are gone.
		for (int k = 1; k <= 11; k++) {
			type("get " + k + "\r");
		}
		// the ring of ten keeps the last nine lines and a blank one
		String ups = "";
		for (int k = 0; k < 11; k++) {
			ups += UP;
		}
		assertTrue(type(ups + "\r").endsWith("INT: 3\n\n\rINPUT > "));
	}
}
