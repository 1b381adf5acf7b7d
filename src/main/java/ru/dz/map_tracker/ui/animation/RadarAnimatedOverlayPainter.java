package ru.dz.map_tracker.ui.animation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

import ru.dz.map_tracker.geo.Azimuth;

/**
 * Radar sweep: a beam with a fading trail that runs across the scan sector, from one edge to the
 * other, then starts again. The sector is centred on the radar's azimuth and is scanAngle wide.
 */
public class RadarAnimatedOverlayPainter extends AbstractAnimatedOverlayPainter {
    private static final int N_FRAMES = 40;
    /** Trail behind the beam, in parts of the scan angle. */
    private static final double TRAIL = 0.25;

    private Azimuth angle;
    private int scanAngle;

    private int cx, cy, radius;

    public RadarAnimatedOverlayPainter(Azimuth start, int scanAngleDeg) {
        this.angle = start;
        this.scanAngle = scanAngleDeg;
    }

    public void setAngle(Azimuth angle) {
        this.angle = angle;
    }

    public void setScanAngle(int scanAngle) {
        this.scanAngle = scanAngle;
    }

    /**
     * Paints the sweep around the given centre, radiusPx out (nothing while not animated).
     */
    public void overlay(Graphics2D g, int cx, int cy, int radiusPx) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radiusPx;
        paint(g);
    }

    @Override
    protected void doPaint(Graphics2D g) {
        if( radius <= 0 || angle == null ) return;
        double width = Math.abs(scanAngle);
        // Java angles grow counter-clockwise, so the clockwise sweep starts at the higher one.
        double startEdge = angle.toJavaDegrees() + width / 2;
        double beam = startEdge - width * getCurrentImage() / (N_FRAMES - 1);
        double trail = Math.min(width * TRAIL, startEdge - beam);

        Color old = g.getColor();
        if( trail > 0 ) {
            g.setColor(new Color(0.1f, 1.0f, 0.1f, 0.25f));
            g.fill(new Arc2D.Double(cx - radius, cy - radius, radius * 2, radius * 2, beam, trail, Arc2D.PIE));
        }
        g.setColor(new Color(0.1f, 1.0f, 0.1f, 0.8f));
        double rad = Math.toRadians(beam);
        g.drawLine(cx, cy, (int) (cx + radius * Math.cos(rad)), (int) (cy - radius * Math.sin(rad)));
        g.setColor(old);
    }

    @Override
    protected int getFrameCount() {
        return N_FRAMES;
    }
}
