/*
 * Holds any object and returns it as stored, with no conversion.
 */
package br.com.velvitro.magic.types;

public class MagicVariant extends MagicVariable {

	public MagicVariant(Object value) {
		super();
		this.setValue(value);
	}

	@Override
	public Object getValue() {
		return value;
	}
}
