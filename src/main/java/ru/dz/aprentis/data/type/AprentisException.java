/*
 * Carries an error text in place of a field value, together with the field's label. realValue
 * returns false, unlike every other value class here, and the string forms give the error text,
 * not the label.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Represents an exception thrown by server while filling in the field
 */
public class AprentisException implements AprentisFieldValue {
	
	private final String label;
	private final String exception;
	
	public AprentisException(String label, String exception) {
		this.label = label;
		this.exception = exception;
	}
	
	@Override
	public boolean realValue() {
		return false;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return exception;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		// Reports eUnknown, since no typed value was produced.
		return AprentisFieldType.eUnknown;
	}

	@Override
	public String toString() {
		return exception;
	}

	@Override
	public String getStringValue() {
		return toString();
	}
	
}
