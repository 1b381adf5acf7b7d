/*
 * Wraps a boolean field value with type eBoolean. Both toString and getStringValue give "true" or
 * "false".
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

public class AprentisBool implements AprentisFieldValue {
	private final boolean value;
	
	public AprentisBool(boolean value) {
		this.value = value;
	}
	
	/**
	 * Returns true here, as every value class in this package does except AprentisException.
	 */
	@Override
	public boolean realValue() {
		return true;
	}

	public boolean getValue() {
		return value;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eBoolean;
	}
	
	@Override
	public String toString() {
		return Boolean.toString(value);
	}
	
	@Override
	public String getStringValue() {
		return toString();
	}
}
