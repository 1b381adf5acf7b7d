/*
 * An editable polygon zone managed through the ICrudItem interface. initDefaults seeds a small
 * triangle at the current map centre when a map frame exists. The copy constructor duplicates the
 * point and icon lists and the alert settings. editUI opens ZoneConfigDialog on this instance, and
 * viewUI only shows an error dialog.
 */
package ru.dz.map_tracker.map.zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;

public class GeoZone extends AbstractTriggerGeoZone implements ICrudItem
{

	public static String getInstanceTypeName()
	{
		return "Геозона";
	}

	public GeoZone()
	{
	}

	@Override
	public void initDefaults()
	{
		MapFrame mf = GlobalState.getMf();
		if( mf != null )
		{
			GeoPosition center = mf.getMapCenter();
			create3points( center );
		}
	}

	/**
	 * Appends three vertices: the centre, a point 0.01 degrees east and a point 0.01 degrees
	 * north. Existing points are kept, so calling this twice gives six vertices.
	 */
	public void create3points( GeoPosition center )
	{
		points.add( center);
		points.add( new GeoPosition(center.getLatitude(), center.getLongitude()+0.01) );
		points.add( new GeoPosition(center.getLatitude()+0.01, center.getLongitude()) );
	}

	public GeoZone( String name, double relevance )
	{
		super(name, relevance);
	}


	/**
	 * The point and icon lists are new lists, so edits on the copy do not change the original's
	 * lists, though the GeoPosition objects are shared. setAlert may build a new trigger here.
	 * active, createdAt and the contour settings are not copied, so createdAt takes the copy's
	 * creation time.
	 */
	public GeoZone( GeoZone gz )
	{
		super(gz.getName(), gz.getColor(), gz.isFilledPolygon(), gz.getRelevance() );
		points = new ArrayList<>(gz.points);
		setIcons( new ArrayList<>( gz.getIcons() ) );

        setAlert(gz.getAlert());
        setAlertRelevance( gz.getAlertRelevance() );
	}

	/**
	 * Field initialisers run before any constructor body, so this list already exists when
	 * create3points or the copy constructor uses it.
	 */
	private List<GeoPosition> points = new ArrayList<>();

	public List<GeoPosition> getPoints()
	{
		return points;
	}

	public void setPoints( List<GeoPosition> points )
	{
		this.points = points;
	}

	@Override
	public void editUI( Runnable onUpdate )
	{
		new ZoneConfigDialog( GlobalState.getMf(), onUpdate, this );
	}

	@Override
	public void viewUI()
	{
		new SimpleErrorDialog( GlobalState.getMf(), "Нет режима просмотра", "Ошибка" );
	}

	@Override
	public int hashCode()
	{
		// Wrapping the parent hash changes its value but still matches equals, which adds nothing
		// beyond the parent's checks.
		return Objects.hash( super.hashCode() );
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{return true;}
		if( obj == null )
		{return false;}
		if( getClass() != obj.getClass() )
		{return false;}
		return super.equals(obj);
	}
}
