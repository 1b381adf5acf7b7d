/*
 * Renders a zone on the map. Its vertices are projected to pixels and drawn as a filled polygon
 * and/or contour, as the zone's flags say. An image is drawn at each icon position, and the zone
 * name is painted when it fits. The waypoint's position is fixed at construction to the center of
 * the zone's vertices. The edit subclass reuses getZone and iconLabel.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.info.GeoZoneInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Waypoint class which is used to render a geo zone
 */

public class GeoZoneWaypoint extends AbstractInfoPanelWaypoint
{
    /**
     * Public so the edit subclass can tell icon labels apart from vertex labels by comparing
     * icons.
     */
    public final ImageIcon iconLabel = (ImageIcon) UiHelpers.getIcon("Геозона контур", 24);

    private final AbstractTriggerGeoZone zone;
    private final String labelText;
    private final boolean showZoneLabel;

    public GeoZoneWaypoint(AbstractTriggerGeoZone zone, boolean showZoneLabel) {
        super(zone.getName(), GeoTools.findCenter(zone.getPoints()));
        this.zone = zone;
        this.showZoneLabel = showZoneLabel;

        // Padded with spaces so the filled box extends past the text.
        labelText = " Зона "+ getName()+" ";
    }

    public GeoZoneWaypoint(AbstractTriggerGeoZone zone) {
        this(zone,true);
    }

    private GeoZoneInfoPanel ip = null;

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        ip = new GeoZoneInfoPanel(mf, this);

        return ip;
    }

    public AbstractTriggerGeoZone getZone() {
        return zone;
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) {

        Graphics2D g2 = (Graphics2D) g.create();

        List<? extends GeoPosition> points = zone.getPoints();

        // A zone with no vertices draws nothing, not even its icons.
        if( points.isEmpty() ) return;

        int np = points.size();
        int xPoints[] = new int[np];
        int yPoints[] = new int[np];

        int i = 0;
        for (GeoPosition p : points) {
            Point2D pp = c.geoToPix(p);
            xPoints[i] = (int) pp.getX();
            yPoints[i] = (int) pp.getY();
            i++;
        }

        for (GeoPosition position : zone.getIcons()) {
            Point2D pp = c.geoToPix(position);
            Image image = iconLabel.getImage();
            // Subtracting half the width and height centers each image on its position.
            g.drawImage(image, (int)pp.getX() - image.getWidth(null)/2, (int)pp.getY() - image.getHeight(null)/2, null);
        }

        if( zone.isFilledPolygon() ) {
            g.setColor(zone.getColor());
            g.fillPolygon(xPoints, yPoints, np);
        }

        if( zone.isPaintContour() ) {
            g.setColor(zone.getContourColor());
            g.setStroke(new BasicStroke(zone.getContourThickness()));
            g.drawPolygon(xPoints, yPoints, np);
        }

        g2.dispose();

        // After sorting, the last minus the first value is the horizontal pixel extent; xs 120,
        // 40, 90 give 80.
        Arrays.sort(xPoints);

        int minWidth = xPoints[np-1] - xPoints[0];

        // The name is drawn only when both the global setting and this waypoint's flag are on.
        if( SavedState.get().showZoneLabel && showZoneLabel)
            paintZoneName(g, c, minWidth);
    }

    /**
     * Skips the name if its text is wider than maxWidth. The bounds from getStringBounds are
     * relative to the text baseline, so after the translate the red box lies under the drawn
     * string.
     */
    private void paintZoneName(Graphics2D g, MapRenderContext c, int maxWidth) {

        Rectangle2D r = g.getFontMetrics().getStringBounds(labelText, g);

        if( r.getWidth() < maxWidth ) {
            int wx = c.getCenterX();
            int wy = c.getCenterY();

            Graphics2D g2 = (Graphics2D) g.create();

            g2.translate(wx - r.getWidth() / 2, wy + r.getHeight() / 2);

            g2.setColor(Color.red);
            g2.fill(r);
            g2.setColor(Color.white);
            g2.draw(r);

            g2.drawString(labelText, 0, 0);

            g2.dispose();
        }
    }

    @Override
    protected Image getLabelImage() {
        return null;
    }

    @Override
    public void dispose() {

    }
}
