package ru.dz.map_tracker.radar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

/**
 * Subclass this to provide map UI for devices
 */
public abstract class AbstractDeviceMapUI extends AbstractWaypoint implements IDeviceMapUI {

    // Fully transparent color
    protected static final Color noColor = new Color(0, 0, 0, 0);

    private final Image labelImage;
    private final AbstractMapDevice iam;

    public AbstractDeviceMapUI(AbstractMapDevice iam) {
        // The waypoint position is not stored in the base class; getPosition reads it live from
        // the device.
        super(null);
        this.iam = iam;
        // The icon is loaded once, so a later change to the device's icon file name has no effect
        // on this instance.
        labelImage = UiHelpers.loadImage(iam.getIconFileName());
    }

    @Override
    public void onTimer() {
        // noop so far
    }

    public AbstractMapDevice getIam() {
        return iam;
    }

    @Override
    protected Image getLabelImage() {
        return labelImage;
    }

    @Override
    public AbstractInfoPanel getInfoPanel(MapFrame mf) {
        return iam.getInfoPanel(mf);
    }

    @Override
    public boolean isCurrent() {
        return iam.isCurrent();
    }

    @Override
    public void setCurrent(boolean b) {
        iam.setCurrent(b);
    }

    @Override
    public GeoPosition getPosition() {
        return iam.getPosition();
    }


    @Override
    public void dispose() {
        // NOOP for now
    }

    /**
     *  Paint simple active or disabled contour
     */
    protected void paintCircleContour(Graphics2D g, MapRenderContext c, double radius) {
        // Saves the caller's stroke and puts it back at the end; the colour is changed and not
        // restored.
        Stroke olds = g.getStroke();

        // The active style requires the device to be online as well as active; otherwise the
        // disabled contour is drawn, if it is enabled.
        if (iam.isOnline() && iam.isActive() && iam.isPaintActiveContour()) {
            g.setColor(iam.getActiveContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getActiveContourThickness()));
            IAnimatedObject.paintCircle(g, c, iam.getPosition(), radius);
        } else if (iam.isPaintDisableContour()) {
            g.setColor(iam.getDisableContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getDisableContourThickness()));
            IAnimatedObject.paintCircle(g, c, iam.getPosition(), radius);
        }

        g.setStroke(olds);
    }

    /**
     *  Paint simple active or disabled contour + suppressed if it is active/disabled too
     */
    protected void paintCircleContour(Graphics2D g, MapRenderContext c, double radius, double radiusSuppression) {
        Stroke olds = g.getStroke();

        if (iam.isOnline() && iam.isActive() && iam.isPaintActiveContour()) {
            g.setColor(iam.getActiveContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getActiveContourThickness()));
            IAnimatedObject.paintCircle(g, c, iam.getPosition(), radius);
        } else if (iam.isPaintDisableContour()) {
            g.setColor(iam.getDisableContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getDisableContourThickness()));
            IAnimatedObject.paintCircle(g, c, iam.getPosition(), radius);
        }

        // Whether the suppression ring is drawn at all depends only on the active-suppression
        // flag; while the device is offline or inactive, it is drawn in the disabled style
        // instead.
        if (iam.isPaintActiveSuppressionContour()) {
            if (iam.isOnline() && iam.isActive()) {
                g.setColor(iam.getActiveSuppressionContourColor());
                g.setStroke(IAnimatedObject.getContourStroke(iam.getActiveSuppressionContourThickness()));
                IAnimatedObject.paintCircle(g, c, iam.getPosition(), radiusSuppression);
            } else {
                g.setColor(iam.getDisableContourColor());
                g.setStroke(IAnimatedObject.getContourStroke(iam.getDisableContourThickness()));
                IAnimatedObject.paintCircle(g, c, iam.getPosition(), radiusSuppression);
            }
        }

        g.setStroke(olds);
    }

    /**
     *  Paint simple active or disabled contour
     */
    protected void paintSectorContour(Graphics2D g, MapRenderContext c,
                                      GeoDistance radius, Azimuth center, Azimuth width
    ) {
        Stroke olds = g.getStroke();
        // Unlike the circle contours, the sector ignores online status, so an outdated but active
        // device still gets the active style.
        if (iam.isActive() && iam.isPaintActiveContour()) {
            g.setColor(iam.getActiveContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getActiveContourThickness()));
            IAnimatedObject.drawSector(g, c, iam.getPosition(), radius, center, width);
        } else if (iam.isPaintDisableContour()) {
            g.setColor(iam.getDisableContourColor());
            g.setStroke(IAnimatedObject.getContourStroke(iam.getDisableContourThickness()));
            IAnimatedObject.drawSector(g, c, iam.getPosition(), radius, center, width);

        }
        g.setStroke(olds);
    }


}
