/*
 * parseArgs tags each value by type and ends each with NUL; null and unknown objects become an
 * empty -A. byteArrayToString drops zero bytes.
 */
package br.com.velvitro.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TriggerExternalEventTest {

	@Test
	void parseArgsTagsEachType() {
		assertEquals("-Ax\0-F1.5\0-N2\0-LT\0-LF\0-A\0",
				new TriggerExternalEvent().parseArgs("x", 1.5f, 2, true, false, null, new Object()));
	}

	@Test
	void byteArrayToStringDropsZeroBytes() {
		assertEquals("AB", TriggerExternalEvent.byteArrayToString(new byte[] { 65, 0, 66, 0, 0, 0 }));
	}
}
