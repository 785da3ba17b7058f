/*
 * Evaluates script snippets with EngineJS and checks that Caster hands each result back as the
 * matching Java type, and null as null.
 */
package br.com.velvitro.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CasterTest {

	@Test
	void scriptValuesCastToTheirJavaTypes() throws Exception {
		EngineJS engine = new EngineJS();
		assertEquals("a", Caster.toString(engine.eval("'a'")));
		assertEquals(1, Caster.toInteger(engine.eval("1")));
		assertEquals(1.5, Caster.toDouble(engine.eval("1.5")));
		assertEquals(true, Caster.toBoolean(engine.eval("true")));
		assertEquals(new Date(0), Caster.toDate(engine.eval("new java.util.Date(0)")));
		assertThrows(ClassCastException.class, () -> Caster.toFloat(engine.eval("1.5")));
		assertNull(Caster.toInteger(null));
	}
}
