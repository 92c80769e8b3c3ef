package com.fensaza.packet;

import static org.junit.Assert.assertEquals;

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
		new StringPacketReader(in, s -> received.add(s));

		StringPacketSender sender = new StringPacketSender(out);
		sender.send("hello");
		sender.send("");
		sender.send("robot 42");

		assertEquals("hello", received.poll(5, TimeUnit.SECONDS));
		assertEquals("", received.poll(5, TimeUnit.SECONDS));
		assertEquals("robot 42", received.poll(5, TimeUnit.SECONDS));
	}

	@Test(expected = NullPointerException.class)
	public void senderRefusesANullStream() {
		new StringPacketSender(null);
	}
}
