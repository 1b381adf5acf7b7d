package ru.dz.map_tracker.util.ipfilter;

import java.util.Collection;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entry in list of black /white strings, that can be
 * matched to something.
 * RegExp is used to describe what is matched.
 * 
 */
public class AbstractBlackWhiteListItem
{
	/** Black or white? */
	private BlackWhite type = BlackWhite.White;

	/** Pattern to match data */
	private Pattern regex;

	/** Active means part of logic */
	private boolean active = true;

	public AbstractBlackWhiteListItem( BlackWhite type, Pattern regex ) throws IllegalArgumentException {
		this.type = type;
		this.regex = regex;
	}

	
	public AbstractBlackWhiteListItem( BlackWhite type, String regex ) throws IllegalArgumentException {
		this.type = type;
		// Each * becomes one or more digits and each dot is escaped. Replacement order matters:
		// the first step adds no dots, so the second never escapes its output. Other regex
		// characters pass through unescaped.
		this.regex = Pattern.compile( regex.replace( "*", "\\d+" ).replace( ".", "\\." ) );
	}

	/**
	 * Leaves regex null until a subclass sets it; isMatching throws until then.
	 */
	protected AbstractBlackWhiteListItem() {
	}
	

	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public BlackWhite getType() {
		return type;
	}
	public void setType(BlackWhite type) {
		this.type = type;
	}
	
	public void setRegex( Pattern regex )
	{
		this.regex = regex;
	}
	
	public Pattern getRegex()
	{
		return regex;
	}

	public void setRegex( String pattern )
	{
		// Unlike the String constructor, the pattern is compiled as plain regex with no * or dot
		// translation.
		this.setRegex( Pattern.compile(pattern) );
	}
	
	/** Check if data matched by regex */
	public boolean isMatching( String data )
	{
		Matcher m = regex.matcher( data );
		return m.matches();
	}
	
	/** Check if any of data matched by regex */
	public boolean isMatchingAny( Collection<String> data )
	{
		// An empty collection matches nothing.
		for( String item: data )
		{
			
			if( isMatching(item) )
				return true;
		}
		return false;
	}
	public boolean isWhite(){ if( type == BlackWhite.White ) return true; return false; }
	public boolean isBlack(){ if( type == BlackWhite.Black ) return true; return false; }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AbstractBlackWhiteListItem that = (AbstractBlackWhiteListItem) o;
		// Patterns compare by source text, because Pattern has no equals of its own beyond
		// identity.
		boolean equalsRegex = Objects.equals(regex, that.regex);
		if( regex != null && that.regex != null ) {
			equalsRegex = regex.toString().equals(that.regex.toString());
		}
		return active == that.active &&
				type == that.type &&
				equalsRegex;
	}

	
	@Override
	public int hashCode() {
		// Hashes the Pattern object itself, so equal items with separately compiled patterns may
		// hash differently.
		return Objects.hash(type, regex, active);
	}

	
}
