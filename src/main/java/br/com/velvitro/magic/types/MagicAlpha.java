/*
 * Text holder whose getValue returns the stored object only when it is a String, and null
 * otherwise.
 */
package br.com.velvitro.magic.types;

public class MagicAlpha extends MagicVariable {

	public MagicAlpha(String value) {
		super();
		this.setValue(value);
	}

	@Override
	public String getValue() {
		// A non-String value stored through the inherited Object setter reads back as null.
		if (value != null && value instanceof String) {
			return value.toString();
		} else
			return null;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
