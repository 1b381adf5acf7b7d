/*
 * Wraps a numeric field value as a double, always reporting eDouble.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

public class AprentisNumeric implements AprentisFieldValue {
	private final double value;
	
	public AprentisNumeric(double value) {
		this.value = value;
	}
	
	@Override
	public boolean realValue() {
		return true;
	}

	public double getValue() {
		return value;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eDouble;
	}

	@Override
	public String toString() {
		// Double.toString shows whole numbers with a trailing ".0", so 5 prints as "5.0".
		return Double.toString(value);
	}
	@Override
	public String getStringValue() {
		return toString();
	}
}
