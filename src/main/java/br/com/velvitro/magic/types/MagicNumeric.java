package br.com.velvitro.magic.types;

public class MagicNumeric extends MagicVariable {

	public MagicNumeric(Number value) {
		super();
		this.setValue(value);
	}

	/**
	 * Returns null for any non-Number set through the inherited setValue(Object).
	 */
	@Override
	public Number getValue() {
		if (value instanceof Number) {
			return (Number) value;
		} else
			return null;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(Number value) {
		this.value = value;
	}

}
