/*
 * Holds a single-choice picklist value as a display label plus an integer code, with type
 * ePicklistSingle. Text conversions give the label.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Enumeration type, where value is strange...
 *
 */
public class AprentisEnum implements AprentisFieldValue {
	
	private final String label;
	/**
	 * Stored as given; nothing here ties it to the label.
	 */
	private final int value;
	
	public AprentisEnum(String label, int value) {
		this.label = label;
		this.value = value;
	}
	
	@Override
	public boolean realValue() {
		return true;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.ePicklistSingle;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return label;
	}

	@Override
	public String getStringValue() {
		return toString();
	}	
}
