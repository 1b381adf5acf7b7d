/*
 * Captures the viewer's zoom, tile factory and viewport at construction and uses them to convert
 * between geographic positions and viewport pixels, along with a pixel scale near one position.
 * Painters get one per waypoint, so its values stay fixed for that paint call even if the view
 * changes.
 */
package ru.dz.map_tracker.map;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.TileFactory;

public class MapRenderContext {

    private final Rectangle bounds;
    private final int zoom;
    private final TileFactory tileFactory;
    private final GeoPosition pos;
    private final Point2D centerPoint;
    private final int centerX;
    private final int centerY;
    private final double pixelsPerKilometer;

    private final JXMapViewer jxMapViewer;

    public MapRenderContext(JXMapViewer jxMapViewer, GeoPosition pos) {

        this.jxMapViewer = jxMapViewer;

        this.pos = pos;

        zoom = jxMapViewer.getZoom();
        tileFactory = jxMapViewer.getTileFactory();
        bounds = jxMapViewer.getViewportBounds();

        // The center pixel is relative to the viewport's top-left corner and truncated to whole
        // pixels.
        centerPoint = geoToPix(pos);

        centerX = (int)centerPoint.getX();
        centerY = (int)centerPoint.getY();

        pixelsPerKilometer = getKilometerInPixels(pos, jxMapViewer);
    }

    /**
     * Reads zoom and viewport afresh from the same viewer rather than copying them from the given
     * context.
     */
    public MapRenderContext(MapRenderContext context, GeoPosition pos) {
        this(context.jxMapViewer,pos);
    }


    public GeoPosition pixToGeo( Point2D pixel ) {
        // Fractions of a pixel are dropped before the viewport offset is added back.
        Point p2 = new Point((int)pixel.getX(),(int)pixel.getY());
        p2.x += bounds.getX();
        p2.y += bounds.getY();

        return tileFactory.pixelToGeo(p2,zoom);
    }

    public Point2D geoToPix(GeoPosition geo)
    {
        Point2D point = tileFactory.geoToPixel(geo, zoom);
        int wx = (int)(point.getX()-bounds.getX());
        int wy = (int)(point.getY()-bounds.getY());
        return new Point2D.Float(wx, wy);
    }


    /**
     *  Pixels per kilometer near the given position, measured along
     *  latitude: 0.01 degree of latitude is taken as 1.11 km.
     */
    public static double getKilometerInPixels(GeoPosition pos, JXMapViewer jxMapViewer) {
        Point2D p1 = jxMapViewer.getTileFactory().geoToPixel(pos, jxMapViewer.getZoom());

        GeoPosition pos2 = new GeoPosition(pos.getLatitude()+0.01,pos.getLongitude());
        Point2D p2 = jxMapViewer.getTileFactory().geoToPixel(pos2, jxMapViewer.getZoom());

        // For example, if 0.01 degree spans 55.5 pixels, the scale is 55.5 / 1.11 = 50 pixels per
        // kilometer.
        double dist = Math.abs(p2.getY()-p1.getY());

        return dist/1.11;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getZoom() {
        return zoom;
    }

    public TileFactory getTileFactory() {
        return tileFactory;
    }

    public GeoPosition getPos() {
        return pos;
    }

    public Point2D getCenterPoint() {
        return centerPoint;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public double getPixelsPerKilometer() {
        return pixelsPerKilometer;
    }

    /**
     * Truncates toward zero: at 50 pixels per kilometer, 250 meters gives 12.5 and returns 12.
     */
    public int getPixelsPerMeters( double meters ) {
        return (int)(pixelsPerKilometer*meters/1000);
    }

}
