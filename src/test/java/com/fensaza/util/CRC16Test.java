/*
 * Checks CRC16 against the XMODEM check value 0x31C3, over the message alone, inside a framed
 * buffer, and split in two.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CRC16Test {

	// the check message, then two zero bytes to push its last bits through
	static final byte[] CHECK = { '1', '2', '3', '4', '5', '6', '7', '8', '9', 0, 0 };

	@Test
	public void givesTheXmodemCheckValue() {
		assertEquals(0x31C3, new CRC16(CHECK, 0, CHECK.length).getCRC16());
	}

	@Test
	public void buildHonoursStartAndLength() {
		byte[] framed = new byte[CHECK.length + 3];
		framed[0] = 0x7E;
		System.arraycopy(CHECK, 0, framed, 1, CHECK.length);
		framed[framed.length - 2] = 0x55;
		framed[framed.length - 1] = 0x7E;
		// Starting at 1 skips the leading framing byte; the length stops before the two trailing
		// ones.
		assertEquals(0x31C3, new CRC16(framed, 1, CHECK.length).getCRC16());
	}

	@Test
	public void resetAndSetRestartTheRunningValue() {
		CRC16 crc = new CRC16(CHECK, 0, 5);
		int firstFive = crc.getCRC16();
		crc.resetCRC16();
		crc.buildCRC16(CHECK, 0, CHECK.length);
		assertEquals(0x31C3, crc.getCRC16());

		// Resumes from the value after the first five bytes, so the remaining six must give the
		// whole message's result.
		crc.setCRC16(0x10000 | firstFive);
		crc.buildCRC16(CHECK, 5, 6);
		assertEquals(0x31C3, crc.getCRC16());
	}
}
