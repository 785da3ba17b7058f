/*
 * Checks the Magic value wrappers: dates as days counted from 1 January of year one, times as
 * seconds since midnight, logical and alpha parsing, and the wrapper valueOff picks.
 */
package br.com.velvitro.magic.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

class MagicTypesTest {

	@ParameterizedTest
	@ValueSource(strings = { "UTC", "America/Sao_Paulo" })
	void datesCountDaysFromTheFirstOfYearOne(String zone) throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// Running under two default zones checks that the day count does not move with the offset.
		TimeZone.setDefault(TimeZone.getTimeZone(zone));
		try {
			assertEquals(0L, new MagicDate("01/01/0001").getValue());
			assertEquals(1L, new MagicDate("02/01/0001").getValue());
			// Month 11 is December. The time 15:30 still gives the same count as the bare date, so
			// the time of day is dropped.
			Date christmas = new GregorianCalendar(2020, 11, 25, 15, 30).getTime();
			assertEquals(new MagicDate("25/12/2020").getValue(), new MagicDate(christmas).getValue());
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	void timeIsSecondsSinceMidnight() throws Exception {
		// 13 × 3600 + 45 × 60 + 30 = 49530.
		assertEquals(49530, new MagicTime("13:45:30").getValue());
	}

	@Test
	void logicalReadsTextAndAlphaOnlyStrings() {
		MagicLogical logical = new MagicLogical(null);
		logical.setValue((Object) "TRUE");
		assertEquals(true, logical.getValue());
		logical.setValue((Object) "yes");
		// "yes" is not read as true.
		assertEquals(false, logical.getValue());

		MagicAlpha alpha = new MagicAlpha("a");
		alpha.setValue((Object) 5);
		// An Integer set through the Object setter leaves getValue null, and toString then prints
		// "NULL".
		assertNull(alpha.getValue());
		assertEquals("NULL", alpha.toString());
	}

	@Test
	void valueOffPicksTheWrapperByType() {
		assertInstanceOf(MagicLogical.class, MagicVariable.valueOff(true));
		assertInstanceOf(MagicAlpha.class, MagicVariable.valueOff("a"));
		assertEquals(1.5, MagicVariable.valueOff(1.5).getValue());
		assertInstanceOf(MagicNumeric.class, MagicVariable.valueOff(1.5));
		assertInstanceOf(MagicVariant.class, MagicVariable.valueOff(new Date()));
		assertNull(MagicVariable.valueOff(null));
	}
}
