package ru.dz.map_tracker.ui.animation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.geo.Azimuth;

/**
 * The radar sweep stays inside the scan sector (centred on the radar's azimuth) over its whole
 * cycle, and follows the azimuth when the radar turns.
 */
class RadarAnimatedOverlayPainterTest {
    private static final int C = 100, R = 90;

    /** Paints every frame; returns the smallest and largest compass bearing of painted pixels. */
    private static double[] sweptBearings(RadarAnimatedOverlayPainter p) {
        double min = 360, max = -1;
        for( int f = 0; f < p.getFrameCount(); f++ ) {
            BufferedImage img = new BufferedImage(2 * C, 2 * C, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            p.overlay(g, C, C, R);
            g.dispose();
            for( int y = 0; y < img.getHeight(); y++ )
                for( int x = 0; x < img.getWidth(); x++ ) {
                    int dx = x - C, dy = y - C;
                    if( (img.getRGB(x, y) >>> 24) == 0 || dx * dx + dy * dy < 900 ) continue;
                    double bearing = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
                    min = Math.min(min, bearing);
                    max = Math.max(max, bearing);
                }
            p.advanceFrame();
        }
        return new double[] { min, max };
    }

    @Test
    void sweepStaysInsideTheScanSector() {
        RadarAnimatedOverlayPainter p = new RadarAnimatedOverlayPainter(Azimuth.EAST, 40);
        p.setAnimated(true);
        double[] b = sweptBearings(p);
        assertTrue(b[0] >= 68 && b[0] <= 75, "from " + b[0]);
        assertTrue(b[1] >= 105 && b[1] <= 112, "to " + b[1]);

        p.setAngle(Azimuth.SOUTH);
        p.setScanAngle(20);
        b = sweptBearings(p);
        assertTrue(b[0] >= 168 && b[0] <= 173, "from " + b[0]);
        assertTrue(b[1] >= 187 && b[1] <= 192, "to " + b[1]);
    }
}
