/*
 * Defines what the animation controller drives, advancing a frame and toggling animation, with
 * default methods that add the object to or remove it from the GlobalState registry. Static
 * helpers draw map overlays: each converts a geographic position to pixels through a
 * MapRenderContext and draws a beam, circle, pie sector or green text label at that spot.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.IDevice;

public interface IAnimatedObject {

    void advanceFrame();

    void setAnimated(boolean b);

    /**
     * Not called automatically; implementers such as AbstractStaticAnimatedIcon call it from their
     * constructors.
     */
    default void register() {
        GlobalState.registerAnimatedObject(this);
    }

    default void deregister() {
        GlobalState.deregisterAnimatedObject(this);
    }

    /**
     * Butt caps and bevel joins keep contour ends and corners flat instead of rounded or squared
     * past the endpoints.
     */
    static Stroke getContourStroke(float thickness) {
        return new BasicStroke(thickness,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL);
    }

    static void paintBeam(Graphics2D g, MapRenderContext c, GeoPosition pos, Azimuth a, double length) {
        // length is in kilometres; at 50 pixels per kilometre a 2 km beam is 100 pixels long,
        // ending pixLen along the azimuth's x and y coefficients.
        double pixLen = c.getPixelsPerKilometer() * length;
        Point2D ppos = c.geoToPix(pos);

        int x2 = (int) (ppos.getX() + pixLen * a.getXCoeff());
        int y2 = (int) (ppos.getY() + pixLen * a.getYCoeff());
        g.drawLine((int) ppos.getX(), (int) ppos.getY(), x2, y2);
    }

    static void paintCircle(Graphics2D g, MapRenderContext c, GeoPosition pos, double radius) {
        final Point2D ppos = c.geoToPix(pos);
        // radius is in kilometres; drawOval takes the bounding box, so centre (100,80) with a
        // 30-pixel radius gives box (70,50) sized 60x60.
        final int pixLen = (int) (c.getPixelsPerKilometer() * radius);
        g.drawOval((int) ppos.getX() - pixLen, (int) ppos.getY() - pixLen, pixLen * 2, pixLen * 2);
    }

    static void paintSector(Graphics2D g, MapRenderContext c, GeoPosition pos, GeoDistance radius, Azimuth center, Azimuth width) {
        Point2D ppos = c.geoToPix(pos);
        double pixLen = radius.toPixels(c);
        // The width's sign is dropped, so the wedge spans counterclockwise from start; centre 90
        // and width 30 give start 75, extent 30.
        double sect = Math.abs(width.toDegreesCw());
        double cdeg = center.toJavaDegrees();
        double start = cdeg - sect / 2.;

        g.fill(new Arc2D.Double(ppos.getX() - pixLen, ppos.getY() - pixLen,
                pixLen * 2, pixLen * 2, start, sect, Arc2D.PIE));
    }

    /**
     * Same geometry as paintSector, but strokes the wedge outline instead of filling it.
     */
    static void drawSector(Graphics2D g, MapRenderContext c, GeoPosition pos, GeoDistance radius, Azimuth center, Azimuth width) {
        Point2D ppos = c.geoToPix(pos);
        double pixLen = radius.toPixels(c);
        double sect = Math.abs(width.toDegreesCw());
        double cdeg = center.toJavaDegrees();
        double start = cdeg - sect / 2.;

        g.draw(new Arc2D.Double(ppos.getX() - pixLen, ppos.getY() - pixLen,
                pixLen * 2, pixLen * 2, start, sect, Arc2D.PIE));
    }

    static void paintGreenMarker(Graphics2D g, String name, int wx, int wyp) {
        SavedState ss = SavedState.get();
        // The saved font size replaces the current font only when the theme size is off and a
        // nonzero size is stored; the change stays on the caller's Graphics2D.
        if(!ss.sidebarThemeFontSize && ss.sidebarFontSize != 0) {
            g.setFont(
                    g.getFont().deriveFont((float) ss.sidebarFontSize)
            );
        }

        Rectangle2D r = g.getFontMetrics().getStringBounds(name, g);
        FontRenderContext c = g.getFontRenderContext();
        LineMetrics lm = g.getFont().getLineMetrics(name, c);
        float desc = lm.getDescent();

        // wyp is the line the label sits above; the box top moves up by the text height plus 4, so
        // wyp 200 and height 15 give wy 181.
        int wy = (int) (wyp - r.getHeight() - 4);

        g.setColor(new Color(0.1f, 1.0f, 0.1f, 0.5f));
        g.fillRect(wx, wy - 2, (int) r.getWidth() + 4, (int) r.getHeight() + 4);
        g.setColor(new Color(0.1f, 1.0f, 0.1f, 1.0f));
        g.drawRect(wx, wy - 2, (int) r.getWidth() + 4, (int) r.getHeight() + 4);

        g.setColor(Color.black);
        // The baseline is placed one descent above the bottom of the text height, so descenders
        // stay inside the box.
        g.drawString(name, wx + 2, wy + (int) (r.getHeight() - desc));
    }


    static void paintExtendedGreenMarker(Graphics2D g, TargetState s, int wx, int wyp) {


        String name = String.format("%s %s", s.getId(), s.getTypeName());
        String speed = String.format("Скорость %5.2f м/сек", s.getSpeed().toMetersPerSecond());
        String height = String.format("Высота %7.2f м", s.getHeight());
        IDevice device = GlobalState.getDevices().getDeviceByTargetId(s.getId());
        // The distance shows 0 when no device is linked to the target's id.
        String distance = String.format("До радара %7.2f м", device != null ? GeoTools.distance(s.getPosition(), device.getPosition()).toMeters() : 0);

        SavedState ss = SavedState.get();
        if (!ss.sidebarThemeFontSize && ss.sidebarFontSize != 0) {
            g.setFont(
                    g.getFont().deriveFont((float) ss.sidebarFontSize)
            );
        }
        Rectangle2D r1 = g.getFontMetrics().getStringBounds(name, g);
        Rectangle2D r2 = g.getFontMetrics().getStringBounds(speed, g);
        Rectangle2D r3 = g.getFontMetrics().getStringBounds(height, g);
        Rectangle2D r4 = g.getFontMetrics().getStringBounds(distance, g);
        int gap = 4;
        int totalHeight = (int) (r1.getHeight() + r2.getHeight() + r3.getHeight() + r4.getHeight() + gap * 2);
        int totalWidth = (int) Math.max(r1.getWidth(), Math.max(r2.getWidth(), Math.max(r3.getWidth(), r4.getWidth())));

        FontRenderContext c = g.getFontRenderContext();

        int wy = (wyp - totalHeight - 4);

        g.setColor(new Color(0.1f, 1.0f, 0.1f, 0.5f));
        g.fillRect(wx, wy - 2, totalWidth + 4, totalHeight + 4);
        g.setColor(new Color(0.1f, 1.0f, 0.1f, 1.0f));
        g.drawRect(wx, wy - 2, totalWidth + 4, totalHeight + 4);

        g.setColor(Color.black);
        LineMetrics lm = g.getFont().getLineMetrics(name, c);
        float desc = lm.getDescent();

        // Baselines are counted up from the box bottom: the last line sits one descent above wy +
        // totalHeight, and each earlier line is lifted further by the heights of the lines below
        // it plus one gap per line.
        g.drawString(name, wx + 2, (int) (wy + (totalHeight - desc) - (r2.getHeight() + r3.getHeight() + r4.getHeight() + 3 * gap)));
        LineMetrics lm1 = g.getFont().getLineMetrics(speed, c);
        float desc1 = lm1.getDescent();

        g.drawString(speed, wx + 2, (int) (wy + (totalHeight - desc1) - (r3.getHeight() + r4.getHeight() + 2 * gap)));
        LineMetrics lm2 = g.getFont().getLineMetrics(height, c);
        float desc2 = lm2.getDescent();

        g.drawString(height, wx + 2, (int) (wy + (totalHeight - desc2) - (r4.getHeight() + 1 * gap)));
        LineMetrics lm3 = g.getFont().getLineMetrics(distance, c);
        float desc3 = lm3.getDescent();

        g.drawString(distance, wx + 2, (int) (wy + (totalHeight - desc3)));

    }

}
