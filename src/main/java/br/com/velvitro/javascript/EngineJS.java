/*
 * Wraps a JSR-223 "nashorn" engine built around one engine-scope Bindings object. bind, load and
 * setScriptDir all write into that object, and scripts read its entries as globals. The
 * constructor evaluates resources/env.js from the system class path first, so what that script
 * defines is present for every later eval or load.
 */
package br.com.velvitro.javascript;

import br.com.velvitro.io.InputStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class EngineJS {

	protected static final String ENGINE = "nashorn";

	private ScriptEngineManager scriptEngineManager;
	private ScriptEngine engine;
	private Bindings bindings;

	public EngineJS() throws ScriptException {
		scriptEngineManager = new ScriptEngineManager();
		// getEngineByName returns null when no engine by this name is available, and construction
		// then fails at createBindings.
		engine = scriptEngineManager.getEngineByName(ENGINE);
		bindings = engine.createBindings();
		engine.setBindings(bindings, ScriptContext.ENGINE_SCOPE);
		loadEnv();
	}

	public ScriptEngineManager getScriptEngineManager() {
		return scriptEngineManager;
	}

	public void setScriptEngineManager(ScriptEngineManager scriptEngineManager) {
		this.scriptEngineManager = scriptEngineManager;
	}

	public ScriptEngine getEngine() {
		return engine;
	}

	public void setEngine(ScriptEngine engine) {
		this.engine = engine;
	}

	public Bindings getBindings() {
		return bindings;
	}

	/**
	 * Replaces only the field that bind, load and setScriptDir write to; the engine keeps its
	 * current scope unless setBinds is called.
	 */
	public void setBindings(Bindings bindings) {
		this.bindings = bindings;
	}

	private void loadEnv() throws ScriptException {
		engine.eval(readResourceScript("resources/env.js"));
	}

	private static String readResourceScript(String path) {
		try (InputStream input = ClassLoader.getSystemResourceAsStream(path)) {
			return InputStreams.readString(input, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Unable to read " + path, e);
		}
	}

	public void setScriptDir(String scriptDirPath) {
		// Changes the user.dir property for the whole JVM, and also exposes the path to scripts as
		// scriptDirPath.
		System.setProperty("user.dir", scriptDirPath);
		bindings.put("scriptDirPath", scriptDirPath);
	}

	public Object load(String scriptFile) throws ScriptException {
		bindings.put("scriptFile", scriptFile);
		// The script's load() reads the file name from the binding, so quotes or backslashes in
		// the name need no escaping.
		return engine.eval("load(scriptFile)");
	}

	public Object eval(String script) throws ScriptException {
		return engine.eval(script);
	}

	public Object bind(String name, Object value) throws ScriptException {
		// Bindings.put follows Map.put, so this returns the previous value for the name, or null.
		return bindings.put(name, value);
	}

	public void setBinds(Bindings bindings) throws ScriptException {
		engine.setBindings(bindings, ScriptContext.ENGINE_SCOPE);
	}

	public Bindings getBinds() throws ScriptException {
		return engine.getBindings(ScriptContext.ENGINE_SCOPE);
	}

	public void setBindings(EngineJS api, ScriptContext myCtx) {

	}
}
