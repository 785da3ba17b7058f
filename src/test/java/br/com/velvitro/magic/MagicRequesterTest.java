/*
 * Runs MagicRequester and CallingTrigger against a RequestBroker that is started once on loopback
 * ports 5115 and 5116. The broker runs CGServer/<name>.js scripts from a temporary folder. Tests
 * cover copying arguments back and wrapping the return value, the code and message for a missing
 * program, a failing script, the text both mains print, and getBuffer file reads.
 */
package br.com.velvitro.magic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.velvitro.magic.exceptions.MagicException;
import br.com.velvitro.magic.types.MagicAlpha;
import br.com.velvitro.magic.types.MagicNumeric;
import br.com.velvitro.magic.types.MagicVariable;

import broker.RequestBroker;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MagicRequesterTest {

	@TempDir
	static Path programs;

	@BeforeAll
	static void startBroker() throws Exception {
		Path app = Files.createDirectories(programs.resolve("CGServer"));
		// Changes both arguments in place and prints one line; its last value, 'done', becomes the
		// return value.
		Files.writeString(app.resolve("JTESTE.js"), "args[0] = 'filled'; args[1] = args[1] * 2; print('doubled'); 'done';");
		// Replaces args[0] with its uppercase bytes, prints the caller's user name and returns 'ok
		// ' plus the text as bytes.
		Files.writeString(app.resolve("TESTE.js"), "var s = new java.lang.String(args[0]);"
				+ "args[0] = s.toUpperCase().getBytes(); print('got ' + s + ' from ' + user);"
				+ "new java.lang.String('ok ' + s).getBytes();");
		// Changes args[0] before throwing, so the test can show the change never reaches the
		// caller.
		Files.writeString(app.resolve("FAIL.js"), "args[0] = 'changed'; throw new Error('boom');");
		// Each port gets a daemon accept thread, so the broker needs no shutdown.
		RequestBroker.start(programs.toFile(), 5115, 5116);
	}

	@Test
	void callByNameCopiesModifiedArgumentsBackAndWrapsTheReturn() throws MagicException {
		MagicRequester requester = new MagicRequester("CGServer", "localhost/5115");
		MagicAlpha alpha = new MagicAlpha(null);
		MagicNumeric numeric = new MagicNumeric(4);

		MagicVariable returned = requester.callByName("JTESTE", alpha, numeric);

		assertEquals("filled", alpha.getValue());
		// The doubled value, 4 times 2 = 8, lands in the same MagicNumeric that was passed in.
		assertEquals(8, numeric.getValue().intValue());
		assertEquals("done", ((MagicAlpha) returned).getValue());
		assertEquals("doubled\n", new String((byte[]) requester.getOutput()));
	}

	@Test
	void missingProgramGivesItsCodeAndMessage() {
		MagicRequester requester = new MagicRequester("CGServer", "localhost/5115");
		MagicException e = assertThrows(MagicException.class,
				() -> MagicRequester.staticCallByName(requester, "NOPE", new MagicAlpha("x")));
		// The broker replies "Program NOPE not found in CGServer (2)", and MagicException takes 2
		// from the parentheses as the code.
		assertEquals(2, e.getErrorCode());
		assertTrue(e.getErrorMessage().startsWith("Program NOPE not found"), e.getErrorMessage());
	}

	@Test
	void failedProgramLeavesTheVariablesAndReturnsNull() throws MagicException {
		MagicAlpha alpha = new MagicAlpha("kept");
		// The broker marks the call unsuccessful, so callByName gives null and the script's change
		// is not copied back.
		assertNull(new MagicRequester("CGServer", "localhost/5115").callByName("FAIL", alpha));
		assertEquals("kept", alpha.getValue());
	}

	@Test
	void mainsPrintWhatTheProgramsComputed() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Both mains' printing is captured, and the finally block restores System.out even if one
		// of them throws.
		System.setOut(new PrintStream(printed, true));
		try {
			CallingTrigger.main(new String[0]);
			MagicRequester.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("R_Teste = TESTE\n"), text);
		assertTrue(text.contains("return value = (ok teste)"), text);
		assertTrue(text.contains("output = (got teste from usuario"), text);
		assertTrue(text.contains("V_Teste = filled\nV_Numerico = 0.4"), text);
		assertTrue(text.contains("Return = done"), text);
	}

	@Test
	void getBufferReadsAWholeFileOrGivesNull(@TempDir Path dir) throws Exception {
		byte[] data = { 1, 2, 3 };
		Path file = Files.write(dir.resolve("data.bin"), data);
		Path empty = Files.createFile(dir.resolve("empty.bin"));
		MagicRequester requester = new MagicRequester("CGServer", "localhost/5115");

		assertArrayEquals(data, CallingTrigger.getBuffer(file.toString()));
		assertArrayEquals(data, requester.getBuffer(file.toString()));
		// An empty file gives null, just as a missing one does.
		assertNull(CallingTrigger.getBuffer(empty.toString()));
		assertNull(requester.getBuffer(dir.resolve("missing.bin").toString()));
	}
}
