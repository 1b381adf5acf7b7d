package ru.dz.map_tracker.util.ipfilter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;

/** Class representing rule of ip address visibility */
public class IpAddressBlackWhiteListCrudItem extends IpAddressBlackWhiteListItem implements ICrudItem
{
	public static String getInstanceTypeName(){
		return "правило доступа" ;
	}

	/**
	 * Default matches any dotted four-number address; initDefaults compiles it into the regex.
	 */
	private String pattern = "*.*.*.*";

	@Override
	public void editUI( Runnable onUpdate )
	{
		// The dialog edits this item in place and shows itself from its constructor.
		new IpAddressBWConfigDialog( GlobalState.getMf(), this, onUpdate );
	}

	
	@Override
	public void viewUI()
	{
		new GenericObjectWindow(this, getName());
	}

	@Override
	public void initDefaults()
	{
		setRegex( pattern );
	}
	
	public void setPattern( String pattern ) {
		this.pattern = pattern;
		// Keeps the stored text and the compiled regex in step; setRegex translates * and dots.
		setRegex( pattern );
	}
	public String getPattern() {
		return pattern;
	}

	@Override
	public String getName() {
		return getType().toString() + ": " + pattern;
	}
	
	
	@Override
	public String toString() {
		return getName();
	}

}
