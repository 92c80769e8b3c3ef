/*
 * Checks Util's hex and BCD conversions and that a WaitThread lives at least its given time.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

	@Test
	public void hexOfANegativeByte() {
		// 0xA5 is negative as a byte, yet comes out as two digits with no sign.
		assertEquals("A5", Util.toHex((byte) 0xA5));
	}

	@Test
	public void bcdBothWays() {
		assertEquals(42, Util.bcdToInt(0x42));
		assertEquals(0x42, Util.intToBcd(42));
	}

	@Test
	public void waitThreadEndsAfterItsTime() throws InterruptedException {
		long start = System.currentTimeMillis();
		WaitThread wait = new WaitThread(100);
		wait.start();
		wait.join(5000);
		assertFalse(wait.isAlive());
		assertTrue(System.currentTimeMillis() - start >= 100);
	}
}
