package ru.dz.aprentis.data;

/** 
 * Immutable name value.
 * 
 * Used to work with field names. - names created with both with and
 * without custom_ prefix in them will be equal.
 */
public class AprentisFieldName {

	private static final String CUSTOM_PREFIX = "custom_";
	private static final String CUSTOM_DOT_PREFIX = "custom.";
	
	/**
	 * After construction, rawName always has the "custom_" prefix unless the name starts with
	 * "___". For example, "Aa" becomes rawName "custom_Aa" and name "Aa".
	 */
	private String rawName;
	/**
	 * This is the equality key: rawName in lower case, with spaces turned into underscores. "Aa",
	 * "custom_aa" and "custom.aa" all map to "custom_aa".
	 */
	private final String rawNameLc;

	private String name;
	
	public AprentisFieldName(String inName)
	{
		super();

		// A null name is treated as empty, so the empty name becomes rawName "custom_".
		rawName = inName == null ? "" : inName;

		// "custom." is rewritten to "custom_" first, so both spellings give the same rawName.
		if( rawName.startsWith(CUSTOM_DOT_PREFIX) )
			rawName = CUSTOM_PREFIX + rawName.substring(CUSTOM_DOT_PREFIX.length());
		
		name = rawName;

		if( name.startsWith("___") ) {
			// System names are kept as is
		} else if( name.startsWith(CUSTOM_PREFIX) || name.startsWith(CUSTOM_DOT_PREFIX) ) {
			name = name.substring(CUSTOM_PREFIX.length());
		} else {
			rawName = CUSTOM_PREFIX + name;
		}

		rawNameLc = rawName.toLowerCase().replace(' ', '_');
	}
	
	public String getName()
	{
		return name;
	}

	public String getRawName()
	{
		return rawName;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( obj == null )
			return false;

		// Only exact AprentisFieldName instances compare by name. Subclasses fall back to
		// Object.equals.
		if( obj.getClass() == AprentisFieldName.class )
		{
			AprentisFieldName af = (AprentisFieldName) obj;
			
			return rawNameLc.equals( af.rawNameLc );
		}
		return super.equals(obj);
	}


	@Override
	public int hashCode()
	{
		// This hashes the same key equals uses, so names that are equal land in the same HashMap
		// bucket.
		return rawNameLc.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}
	
}
