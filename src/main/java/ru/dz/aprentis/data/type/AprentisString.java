/*
 * Wraps a plain text field value with type eString. getValue, toString and getStringValue all
 * return the same wrapped string.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

public class AprentisString implements AprentisFieldValue {
	private final String value;
	
	public AprentisString(String value) {
		this.value = value;
	}
	
	@Override
	public boolean realValue() {
		return true;
	}

	public String getValue() {
		return value;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eString;
	}

	@Override
	public String toString() {
		return value;
	}
	
	@Override
	public String getStringValue() {
		return toString();
	}
}
