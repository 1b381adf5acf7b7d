/*
 * A zone with a fixed name and the caller's point list, stored by reference and returned unchanged
 * by getPoints.
 */
package ru.dz.map_tracker.map.zone;

import java.util.List;

import org.jxmapviewer.viewer.GeoPosition;

public class ConstantGeoZone extends AbstractGeoZone
{

	private final List<GeoPosition> points;

	public ConstantGeoZone( String name, List<GeoPosition> points )
	{
		super(name);
		this.points = points;
	}

	@Override public List<? extends GeoPosition> getPoints()
	{
		return points;
	}
}
