/*
 * Checks that strings sent through StringPacketSender arrive one by one, unchanged, at a
 * StringPacketReader reading the other end, whose handler here queues each string received.
 */
package com.fensaza.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class StringPacketTest {

	@Test
	public void eachStringSentArrivesWhole() throws IOException, InterruptedException {
		PipedOutputStream out = new PipedOutputStream();
		PipedInputStream in = new PipedInputStream(out);
		final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
		// Never started here, so the constructor itself must begin reading; the strings arrive on
		// the reader's thread.
		new StringPacketReader(in, s -> received.add(s));

		StringPacketSender sender = new StringPacketSender(out);
		sender.send("hello");
		// An empty string is still a packet and must arrive.
		sender.send("");
		sender.send("robot 42");

		assertEquals("hello", received.poll(5, TimeUnit.SECONDS));
		assertEquals("", received.poll(5, TimeUnit.SECONDS));
		assertEquals("robot 42", received.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void readerEndsWithItsStream() throws InterruptedException {
		final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
		// One string ended by a zero byte, then end of stream, which must end the reader's thread.
		StringPacketReader reader = new StringPacketReader(new ByteArrayInputStream("last\0".getBytes()), s -> received.add(s));
		reader.join(5000);
		assertFalse(reader.isAlive());
		assertEquals("last", received.poll());
	}

	@Test(expected = NullPointerException.class)
	public void senderRefusesANullStream() {
		new StringPacketSender(null);
	}
}
