/*
 * Base for entities known by a string key, which may be null, given directly or taken from a
 * reference's string value; subclasses may reset it and must supply their own reference.
 */
package ru.dz.aprentis.data;

import ru.dz.aprentis.data.ref.AbstractAprentisReference;

public abstract class AprentisEntity
{
	private String key = null;
	
	public AprentisEntity()
	{
		this.key = null;
	}

	public AprentisEntity( String key )
	{
		this.key = key;
	}

	public AprentisEntity( AbstractAprentisReference reference)
	{
		// Calls getStringValue, so reference must not be null.
		this.key = reference.getStringValue();
	}

	public String getKey()
	{
		return key;
	}

	protected void setKey( String key )
	{
		this.key = key;
	}

	// Implement it
	abstract public AbstractAprentisReference getReference();
}
