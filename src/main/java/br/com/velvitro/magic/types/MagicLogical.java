/*
 * Boolean holder that rebuilds its value from the stored object's text on each read.
 */
package br.com.velvitro.magic.types;

public class MagicLogical extends MagicVariable {

	public MagicLogical(Boolean value) {
		super();
		this.setValue(value);
	}

	@Override
	public Boolean getValue() {
		// Any stored object whose text is not "true", ignoring case, reads back as false.
		if (value == null) {
			return null;
		} else
			return Boolean.valueOf(value.toString());
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(Boolean value) {
		this.value = value;
	}

}
