/*
 * Supplies the listening sockets and accepted links other tests use as serial-port terminals, and
 * checks Uart's and UartThread's programs and the port-opening failures through them.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Each ServerSocket is the terminal at the far end of one serial port.
 */
public class UartTest {

	// kept open for the whole run: the programs never close their ports, and go on reading them
	static final List<Socket> links = new ArrayList<Socket>();

	public static ServerSocket terminal() throws IOException {
		// Port 0 takes any free port; the timeout makes accept fail instead of waiting forever.
		ServerSocket terminal = new ServerSocket(0);
		terminal.setSoTimeout(5000);
		return terminal;
	}

	public static Socket accept(ServerSocket terminal) throws IOException {
		Socket link = terminal.accept();
		// Reads on the link time out too, so a silent program fails the test.
		link.setSoTimeout(5000);
		links.add(link);
		return link;
	}

	static String read(Socket link, int count) throws IOException {
		// Blocks until count bytes arrive or the stream ends, so a short reply comes back shorter.
		return new String(link.getInputStream().readNBytes(count));
	}

	@Test
	public void mainGreetsEachConfiguredPort() throws IOException {
		ServerSocket com1 = terminal();
		ServerSocket com2 = terminal();
		System.setProperty("comm.ports", "com1:" + com1.getLocalPort() + ",com2:" + com2.getLocalPort());

		Uart.main(new String[0]);

		assertEquals("Hello from com1", read(accept(com1), 15));
		assertEquals("Hello from com2", read(accept(com2), 15));
	}

	@Test
	public void threadMainEchoesCom2OnCom1() throws IOException {
		ServerSocket com1 = terminal();
		ServerSocket com2 = terminal();
		System.setProperty("comm.ports", "com1:" + com1.getLocalPort() + ",com2:" + com2.getLocalPort());
		Thread program = new Thread(() -> UartThread.main(new String[0]));
		// A daemon, so a program still echoing cannot keep the JVM running.
		program.setDaemon(true);
		program.start();

		Socket out = accept(com1);
		Socket in = accept(com2);
		String greeting = "\r\nJStamp com1 OK\r\nEcho com2 input on com1 output:\r\n";
		assertEquals(greeting, read(out, greeting.length()));
		// Bytes typed at com2's terminal must come out on com1's.
		in.getOutputStream().write("ok".getBytes());
		assertEquals("ok", read(out, 2));
	}

	@Test
	public void unknownOrOwnedPortFails() throws IOException {
		ServerSocket com3 = terminal();
		System.setProperty("comm.ports", "com3:" + com3.getLocalPort());
		try {
			new Uart("com9", 115200);
			fail("an unknown port opened");
		} catch (RuntimeException e) {
			assertEquals("Serial Port com9 failure", e.getMessage());
		}
		// This open succeeds and owns com3 for the rest of the run, so the next open fails.
		new Uart("com3", 115200);
		try {
			new Uart("com3", 115200);
			fail("an owned port opened again");
		} catch (RuntimeException e) {
			assertEquals("Serial Port com3 failure", e.getMessage());
		}
	}
}
