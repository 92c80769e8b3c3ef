/*
 * Sets system properties and checks what the readers make of them; the before and after steps save
 * and put back os.name, os.arch and chip, which the system test overwrites.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Properties, SystemProperty and SystemIdentifier, which all read system properties.
 */
public class PropertiesTest {

	static final String[] TOUCHED = { "os.name", "os.arch", "chip" };
	final String[] saved = new String[TOUCHED.length];

	@Before
	public void save() {
		for (int i = 0; i < TOUCHED.length; i++) {
			saved[i] = System.getProperty(TOUCHED[i]);
		}
	}

	@After
	public void restore() {
		for (int i = 0; i < TOUCHED.length; i++) {
			// A property absent before must be cleared, as System.setProperty does not take a null
			// value.
			if (saved[i] == null) {
				System.clearProperty(TOUCHED[i]);
			} else {
				System.setProperty(TOUCHED[i], saved[i]);
			}
		}
	}

	@Test
	public void booleanTakesTrueOrFalseElseKeepsTheDefault() {
		// Padded and upper case, yet read as true.
		System.setProperty("test.flag", " TRUE ");
		assertTrue(Properties.getBooleanProperty("test.flag", false));
		System.setProperty("test.flag", "false");
		assertFalse(Properties.getBooleanProperty("test.flag", true));
		System.setProperty("test.flag", "yes");
		// Neither true nor false, so the default passed comes back.
		assertTrue(Properties.getBooleanProperty("test.flag", true));
		assertFalse(Properties.getBooleanProperty("test.flag", false));
	}

	@Test
	public void integerIsDecimalOrHex() {
		System.setProperty("test.number", "1234");
		assertEquals(1234, Properties.getIntegerProperty("test.number", 0));
		System.setProperty("test.number", "0x1F");
		// The 0x prefix is read as hex: 0x1F is 31.
		assertEquals(31, Properties.getIntegerProperty("test.number", 0));
		assertEquals(9, Properties.getIntegerProperty("test.missing", 9));
	}

	@Test(expected = NumberFormatException.class)
	public void badIntegerThrows() {
		// Not a number: the parse error reaches the caller instead of the default.
		System.setProperty("test.number", "12ab");
		Properties.getIntegerProperty("test.number", 0);
	}

	@Test
	public void stringPresentBlankOrMissing() {
		System.setProperty("test.text", "  jstamp ");
		assertEquals("jstamp", Properties.getStringProperty("test.text", "x"));
		System.setProperty("test.text", "   ");
		// A blank value trims to the empty string, not to the default.
		assertEquals("", Properties.getStringProperty("test.text", "x"));
		assertEquals("x", Properties.getStringProperty("test.missing", "x"));
	}

	@Test
	public void systemPropertyIsTrimmedOrNull() {
		System.setProperty("test.text", " value ");
		assertEquals("value", new SystemProperty().getSystemProperty("test.text"));
		// Absent gives null, with no default.
		assertNull(new SystemProperty().getSystemProperty("test.missing"));
	}

	@Test
	public void systemIsToldFromOsNameArchOrChip() {
		// slush and an aJile name decide from os.name alone; for Linux the arch decides, x86_64
		// giving PC and arm UNKNOWN.
		System.setProperty("os.name", "slush");
		assertEquals(SystemIdentifier.SYSTEM_TINI, SystemIdentifier.getSystem());
		System.setProperty("os.name", "aJile aj100");
		assertEquals(SystemIdentifier.SYSTEM_AJILE, SystemIdentifier.getSystem());
		System.setProperty("os.name", "Linux");
		System.setProperty("os.arch", "x86_64");
		assertEquals(SystemIdentifier.SYSTEM_PC, SystemIdentifier.getSystem());
		System.setProperty("os.arch", "arm");
		assertEquals(SystemIdentifier.SYSTEM_UNKNOWN, SystemIdentifier.getSystem());
		System.clearProperty("os.name");
		// With os.name gone, an aj100 chip property is still enough for AJILE; with neither, the
		// system is unknown.
		System.setProperty("chip", "aj100");
		assertEquals(SystemIdentifier.SYSTEM_AJILE, SystemIdentifier.getSystem());
		System.clearProperty("chip");
		assertEquals(SystemIdentifier.SYSTEM_UNKNOWN, SystemIdentifier.getSystem());
	}
}
