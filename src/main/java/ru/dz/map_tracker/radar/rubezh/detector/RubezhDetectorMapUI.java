/*
 * Draws the detector's detection area on the map when the showRadarArea setting is on. The circle
 * is centred on the projected position from the render context, and its radius is the detection
 * radius converted to pixels. It is filled with a color chosen by connection state, then outlined
 * with a contour.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.awt.Graphics2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;

/**
 * User interface part of RubezhDetector - object appearance on map.
 */
public class RubezhDetectorMapUI extends AbstractDeviceMapUI {

    private final RubezhDetector iam;

    public RubezhDetectorMapUI(RubezhDetector iam) {
        super(iam);
        this.iam = iam;
    }

    /**
     * Render object on map
     * @param g - graphics
     * @param c - rendering context - map settings and projection
     */
    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {
        // Coordinates projection
        int wx = c.getCenterX();
        int wy = c.getCenterY();

        if( SavedState.get().showRadarArea )
        {
            // draw circle
            GeoDistance detectionRadius = iam.getTargetDetectionRadius();
            // The radius is truncated to whole pixels. With 50 px, the oval's bounding box starts
            // at (wx-50, wy-50) and is 100 by 100 pixels.
            int detectionRadiusPx = (int) detectionRadius.toPixels(c);

            int x = wx - detectionRadiusPx;
            int y = wy - detectionRadiusPx;
            int width = detectionRadiusPx * 2;
            int height = width;

            setCircleColor(g);
            g.fillOval(x, y, width, height);
            // The contour receives the radius in kilometres instead of pixels.
            paintCircleContour(g, c, detectionRadius.toKilometers());
        }

    }

    private void setCircleColor(Graphics2D g) {
        if( iam.isConnected() )
        {
            // A connected detector uses its active fill color when active fill is enabled,
            // otherwise noColor. A disconnected detector uses its disabled fill color on the same
            // rule.
            g.setColor(iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor);
        } else {
            g.setColor(iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);
        }
    }


}
