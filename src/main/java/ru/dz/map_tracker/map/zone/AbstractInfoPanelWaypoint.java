/*
 * Adds an optional name and a current-selection flag to a map waypoint. The name stays null when
 * the single-position constructor is used.
 */
package ru.dz.map_tracker.map.zone;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.map.AbstractWaypoint;

public abstract class AbstractInfoPanelWaypoint extends AbstractWaypoint
{

	private String name;

	public AbstractInfoPanelWaypoint( GeoPosition coord )
	{
		super( coord );
	}

	public AbstractInfoPanelWaypoint( String name, GeoPosition center )
	{
		super(center);

		this.name = name;
	}

	public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

	private boolean current = false;

	@Override
	public void setCurrent( boolean b )
	{
		current = b;
	}

	@Override
	public boolean isCurrent()
	{
		return current;
	}

}
