/*
 * Checks that FastSwitch runs the handler added for an index, and the default for any index
 * without one.
 */
package com.fensaza.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FastSwitchTest {

	@Test
	public void runsTheHandlerOfAnIndexOrTheDefault() {
		final StringBuffer ran = new StringBuffer();
		FastSwitch cases = new FastSwitch();
		cases.addHandler(1, () -> ran.append("one "));
		cases.addHandler(7, () -> ran.append("seven "));
		cases.setDefaultHandler(() -> ran.append("default "));

		cases.executeAtIndex(7);
		cases.executeAtIndex(1);
		cases.executeAtIndex(3);
		assertEquals("seven one default ", ran.toString());
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void missingIndexWithoutDefaultThrows() {
		FastSwitch cases = new FastSwitch();
		cases.addHandler(1, () -> { });
		// Index 2 has no handler and there is no default, so the call throws.
		cases.executeAtIndex(2);
	}
}
