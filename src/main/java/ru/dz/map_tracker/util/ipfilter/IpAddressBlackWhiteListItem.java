package ru.dz.map_tracker.util.ipfilter;

/**
 * Black or white list rule for IPv4 addresses. The mask has four dot separated parts, each a
 * number 0..255 or * for any number, for example "192.168.2.*".
 */
public class IpAddressBlackWhiteListItem extends AbstractBlackWhiteListItem
{
	protected IpAddressBlackWhiteListItem()
	{
	}

	/**
	 * @throws IllegalArgumentException if the mask is not a valid address mask.
	 */
	public IpAddressBlackWhiteListItem( BlackWhite type, String pattern ) throws IllegalArgumentException
	{
		super( type, checkMask( pattern ) );
	}

	/**
	 * Sets the address mask; * and dots are translated as in the constructor.
	 * @throws IllegalArgumentException if the mask is not a valid address mask.
	 */
	@Override
	public void setRegex( String pattern )
	{
		super.setRegex( checkMask( pattern ).replace( "*", "\\d+" ).replace( ".", "\\." ) );
	}

	private static String checkMask( String pattern ) throws IllegalArgumentException
	{
		String[] parts = pattern.split( "\\.", -1 );
		if( parts.length != 4 )
			throw new IllegalArgumentException( "Not an IP address mask: " + pattern );
		for( String p : parts )
		{
			if( p.equals( "*" ) )
				continue;
			if( !p.matches( "\\d{1,3}" ) || Integer.parseInt( p ) > 255 )
				throw new IllegalArgumentException( "Not an IP address mask: " + pattern );
		}
		return pattern;
	}
}
