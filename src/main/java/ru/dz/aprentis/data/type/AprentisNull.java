/*
 * Stands for an empty field value: it prints as "(null)", reports eUnknown and still returns true
 * from realValue.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

public class AprentisNull implements AprentisFieldValue {

	@Override
	public boolean realValue() {
		return true;
	}

	@Override
	public String toString() {
		return "(null)";
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eUnknown;
	}

	@Override
	public String getStringValue() {
		return toString();
	}
}
