/*
 * Checks EngineJS end to end. Bound values reach evaluated code, a loaded file shares that scope,
 * setScriptDir exposes scriptDirPath, and swapped bindings become the engine scope.
 */
package br.com.velvitro.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.script.Bindings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EngineJSTest {

	@TempDir
	Path dir;

	@Test
	void bindEvalAndLoadAScriptFile() throws Exception {
		EngineJS engine = new EngineJS();
		engine.bind("x", 20);
		// The test does not fix the numeric class of the script's result, so it compares through
		// Number.intValue().
		assertEquals(42, ((Number) engine.eval("x * 2 + 2")).intValue());

		Path script = Files.writeString(dir.resolve("script.js"), "var loaded = 'from ' + x; loaded;");
		assertEquals("from 20", engine.load(script.toString()));
		// Top-level vars declared in the loaded file stay defined for later eval calls.
		assertEquals("from 20", engine.eval("loaded"));
	}

	@Test
	void scriptDirIsVisibleToScripts() throws Exception {
		String userDir = System.getProperty("user.dir");
		try {
			EngineJS engine = new EngineJS();
			engine.setScriptDir(dir.toString());
			assertEquals(dir.toString(), engine.eval("scriptDirPath"));
		} finally {
			// user.dir is put back so later tests see the property as it was.
			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	void swappedBindingsAreTheEngineScope() throws Exception {
		EngineJS engine = new EngineJS();
		Bindings other = engine.getEngine().createBindings();
		other.put("y", "other");
		engine.setBinds(other);
		assertEquals("other", engine.eval("y"));
		assertSame(other, engine.getBinds());
	}
}
