/*
 * Static helpers for script code. Each toX casts an Object to the named type and throws
 * ClassCastException when the runtime type differs; null passes through as null. Each toObject
 * overload returns its argument unchanged, typed as Object.
 */
package br.com.velvitro.javascript;

import java.util.Date;

public class Caster {

	public static String toString(Object value) {
		return (String) value;
	}

	public static Integer toInteger(Object value) {
		return (Integer) value;
	}

	public static Double toDouble(Object value) {
		return (Double) value;
	}

	public static Float toFloat(Object value) {
		return (Float) value;
	}

	public static Boolean toBoolean(Object value) {
		return (Boolean) value;
	}

	public static Date toDate(Object value) {
		return (Date) value;
	}

	public static Object toObject(Object value) {
		return value;
	}

	public static Object toObject(String value) {
		return value;
	}

	public static Object toObject(Integer value) {
		return value;
	}

	public static Object toObject(Double value) {
		return value;
	}

	public static Object toObject(Float value) {
		return value;
	}

	public static Object toObject(Boolean value) {
		return value;
	}

	public static Object toObject(Date value) {
		return value;
	}
}
