/*
 * Holds an arbitrary object and returns it unchanged from getValue, null included.
 */
package br.com.velvitro.magic.types;

public class MagicBlob extends MagicVariable {

	public MagicBlob(Object value) {
		super();
		this.setValue(value);
	}

	@Override
	public Object getValue() {
		if (value == null) {
			return null;
		} else {
			return value;
		}
	}
}
