/*
 * Holds the name and drawing style shared by map zones: fill colour, whether to fill the polygon,
 * and contour colour and thickness. Subclasses supply the vertex list through getPoints. Equality
 * and hashing use the six style and name fields, and equality also requires the exact same runtime
 * class.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.Color;
import java.util.List;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

public abstract class AbstractGeoZone
{
	/**
	 * Red at 40% alpha, so a filled zone leaves the map below it visible.
	 */
	public final static Color DEFAULT_COLOR = new Color(0.95f,0.1f,0.1f,0.4f);
	public final static Color DEFAULT_CONTOUR_COLOR = new Color(255, 0, 0);

	private String name = "Новая зона";
    private boolean filledPolygon = false;
    private Color color = DEFAULT_COLOR;

	private boolean paintContour = true;
	private Color contourColor = DEFAULT_CONTOUR_COLOR;
	private int contourThickness = 3;

    public AbstractGeoZone() {}

    public AbstractGeoZone( String name )
    {
        this.name = name;
    }

    public AbstractGeoZone( String name, Color color, boolean isFilledPolygon )
    {
        this.name = name;
        this.color = color;
        this.filledPolygon = isFilledPolygon;
    }

    /**
     * Copies only the name, fill colour and fill flag. The contour flag, contour colour and
     * thickness keep their current values.
     */
    protected void assignFrom( AbstractGeoZone gz )
    {
        name = gz.name;
        color = gz.color;
        filledPolygon = gz.filledPolygon;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor( Color newColor )
    {
        this.color = newColor;
    }

	public boolean isPaintContour()
	{
		return paintContour;
	}

	public void setPaintContour( boolean paintContour )
	{
		this.paintContour = paintContour;
	}

	public Color getContourColor()
	{
		return contourColor;
	}

	public void setContourColor( Color contourColor )
	{
		this.contourColor = contourColor;
	}

	public int getContourThickness()
	{
		return contourThickness;
	}

	public void setContourThickness( int contourThickness )
	{
		this.contourThickness = contourThickness;
	}

	/**
	 * Vertex order defines the polygon's edges. Subclasses in this package return a live list, not
	 * a copy.
	 */
	public abstract List<? extends GeoPosition> getPoints();

    public boolean isFilledPolygon()
    {
        return filledPolygon;
    }

    public void setFilledPolygon( boolean value )
    {
        this.filledPolygon = value;
    }

    public String toString()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
		// Uses the same six fields that equals compares, which keeps equal zones hashing alike.
		return Objects.hash(color, name, filledPolygon, paintContour, contourColor, contourThickness );
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        { return true; }
        if (o == null || getClass() != o.getClass())
        { return false; }
        AbstractGeoZone that = (AbstractGeoZone) o;
        // Name, colour and contour colour are compared with equals on the field itself, so each of
        // them must be non-null when equals is called.
        return filledPolygon == that.filledPolygon &&
			   paintContour == that.paintContour &&
			   contourThickness == that.contourThickness &&
               name.equals(that.name) &&
               color.equals(that.color) &&
			   contourColor.equals(that.contourColor);
    }

}
