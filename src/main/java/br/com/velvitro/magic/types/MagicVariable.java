/*
 * Base for typed value holders: each subclass decides how the stored object is read back, and
 * valueOff picks a subclass from an object's runtime type.
 */
package br.com.velvitro.magic.types;

public abstract class MagicVariable {
	
	protected Object value;
	
	public abstract Object getValue();
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		// A null value prints as the text NULL.
		if (getValue() == null) {
			return "NULL";
		} else
			return getValue().toString();
	}
	
	/**
	 * Checks run in order, so anything that is not a Boolean, String or Number becomes a
	 * MagicVariant; null gives null, not a holder.
	 */
	public static MagicVariable valueOff(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Boolean) {
			return new MagicLogical((Boolean) value);
		} else if (value instanceof String) {
			return new MagicAlpha((String) value);
		} else if (value instanceof Number) {
			return new MagicNumeric((Number) value);
		} else
			return new MagicVariant(value);
	}
}
