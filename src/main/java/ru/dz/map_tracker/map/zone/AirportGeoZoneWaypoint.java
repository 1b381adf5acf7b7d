/*
 * Draws the airports that FlightRadarAPI returns for a trigger zone. The waypoint is placed at the
 * centre GeoTools computes from the zone's points. The airport lookup runs again on every paint.
 * For each airport, a dark circle is drawn and a name box is centred horizontally on the airport.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import ru.dz.map_tracker.api.FlightRadarAPI;
import ru.dz.map_tracker.api.pojo.Airport;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.MapRenderContext;

public class AirportGeoZoneWaypoint extends AbstractInfoPanelWaypoint
{

    private final AbstractTriggerGeoZone zone;

    public AirportGeoZoneWaypoint( AbstractTriggerGeoZone zone )
    {
        super(zone.getName(), GeoTools.findCenter(zone.getPoints()));
        this.zone = zone;
    }

    @Override
    synchronized public AbstractInfoPanel getInfoPanel( MapFrame mf )
    {
        return null;
    }

    public AbstractTriggerGeoZone getZone()
    {
        return zone;
    }

    @Override
    public void paintOnMap( Graphics2D g, MapRenderContext c )
    {
        List<Airport> airports = FlightRadarAPI.getAirportByGeoZone( zone );
        for( Airport airport: airports )
        {
            paintAirport(g, c, airport);
        }
    }

    private void paintAirport( Graphics2D g, MapRenderContext c, Airport airport )
    {
        Point2D airportPoint = c.geoToPix( airport.getGeoPosition() );
        Rectangle2D r = g.getFontMetrics().getStringBounds(airport.getName(), g);
        // Drawing goes to a copy of the graphics, so the translation and colours do not leak into
        // later map painting. The copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setColor( Color.darkGray );
        // The 25-pixel circle's top-left corner is the airport pixel, so the circle extends right
        // of it and below it.
        g2.fillOval((int)airportPoint.getX(), (int)airportPoint.getY(), 25, 25);
        // The string bounds are relative to the text baseline. Shifting by half the width centres
        // the box horizontally on the point, and the baseline lands half the text height below it.
        // Example: for a 40x12 name at (100,200), the origin moves to (80,206).
        g2.translate(airportPoint.getX()-r.getWidth()/2, airportPoint.getY()+r.getHeight()/2);
        g2.setColor( Color.lightGray );
        g2.fill(r);
        g2.setColor( Color.darkGray );
        g2.draw(r);
        g2.drawString( airport.getName(), 0, 0);
        g2.dispose();
    }

    @Override
    public void dispose() { }

    @Override
    protected Image getLabelImage()
    {
        return null;
    }
}
