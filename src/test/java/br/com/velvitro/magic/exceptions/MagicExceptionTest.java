/*
 * The digits in the first parenthesised group become the code, and that group is cut from the
 * message; without parentheses the code is 0 and the message is empty.
 */
package br.com.velvitro.magic.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MagicExceptionTest {

	@Test
	void codeAndMessageSplitAtTheFirstParenthesisedGroup() {
		MagicException e = new MagicException("Failed (code 42) then (7)");
		assertEquals(42, e.getErrorCode());
		assertEquals("Failed  then (7)", e.getErrorMessage());
	}

	@Test
	void messageWithoutParenthesesGivesNoCode() {
		MagicException e = new MagicException("plain");
		assertEquals(0, e.getErrorCode());
		assertEquals("", e.getErrorMessage());
	}
}
