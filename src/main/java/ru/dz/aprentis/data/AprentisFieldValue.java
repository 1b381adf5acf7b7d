package ru.dz.aprentis.data;

import ru.dz.aprentis.data.system.AprentisFieldType;

public interface AprentisFieldValue
{
	public String toString();
	
	/** 
	 * Return value as string
	 */
	public String getStringValue();
	
	/** 
	 * If not value in this field, but exists connected entity properties, this should return false.
	 */
	public boolean realValue();

	/**
	 * Type of field
	 */
	public AprentisFieldType getAprentisType();

}
