/*
 * Paints a radar's coverage on the map while the saved showRadarArea setting is on: a fan of
 * filled pie arcs ("leaves") of the detection radius around the radar, dashed green rings at each
 * whole kilometre once the zoom exceeds 15 pixels per kilometre, and finally the outer contour.
 * The number and angular width of the leaves come from op, and setLeafColor picks each leaf's
 * color from the radar's online and active flags, painting leaves whose azimuth falls in a banned
 * sector dark gray.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.AzimuthSector;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

public class KunRadarMapUI extends AbstractRadarMapUI
{
    private final KunRadar iam;
    /**
     * Angular tolerance in degrees: each leaf starts FAULT/2 = 7 degrees before its nominal angle,
     * and it is the margin on either side in the azimuth range check.
     */
    public final static double FAULT = 14;

    public KunRadarMapUI(KunRadar iam)
    {
        super(iam);
        this.iam = iam;
    }

    // Draw leaf-like arcs, then dashed rings and the contour over them
    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {
        int km = (int)c.getPixelsPerKilometer();
        int wx = c.getCenterX();
        int wy = c.getCenterY();

        // Checked before any drawing, so nothing at all is painted when the area is hidden.
        if (!SavedState.get().showRadarArea)
            return;
        boolean animate = SavedState.get().animate;
        // -----------------------------------------------------------------------------------------------
        // Draw segments

        Stroke olds = g.getStroke();

        // fillArc takes the bounding square, so its corner is the center minus the radius, e.g.
        // center (500, 400) and radius 100 px give corner (400, 300) and size 200.
        int detectionRadiusPx = (int) iam.getTargetDetectionRadius().toPixels(c);
        // corner coordinates
        int x = wx - detectionRadiusPx;
        int y = wy - detectionRadiusPx;

        int size = detectionRadiusPx * 2;

        final int leaf_num = op.getNParts();
        final int fill_width = op.getLeafAngle();

        for( int i = 0; i < leaf_num; i++ )
        {

            // Start angle in Java degrees, e.g. radar angle 90, leaf angle 30 and i = 2 give 90 +
            // 60 - 7 = 143.
            int start = (int) (iam.getAngle().toJavaDegrees() + i * op.getLeafAngle() - FAULT/2);

            // Azimuth passed to setLeafColor for the sector lookup, stepping 15 degrees per leaf
            // from the radar angle, e.g. angle 90 and i = 2 give 120.
            int pages = (int) (iam.getAngle().toJavaDegrees() + i * 15);

            setLeafColor(g, i, pages, animate, false);

            g.fillArc( x, y, size, size, start, fill_width );

        }

        // -----------------------------------------------------------------------------------------------
        // Then draw internal rings if more than 15 px per km
        double radius_km = iam.getTargetDetectionRadius().toKilometers();

        g.setStroke( dashed );
        g.setColor(new Color(0, 128,0));

        if( km > 15)
        {
            // Rings at every whole kilometre up to the radius, e.g. a 3.5 km radius gives rings at
            // 1, 2 and 3 km.
            for (int i = 1; i <= iam.getTargetDetectionRadius().toKilometers(); i++)
                IAnimatedObject.paintCircle(g, c, iam.getPosition(), i);
        }

        // Restores the stroke saved before the leaves so the dashed style does not carry into the
        // contour.
        g.setStroke( olds );

        paintCircleContour(g, c, radius_km);

    }


    @Override
    protected void setLeafColor(Graphics2D g, int segment, int int_pages, boolean animate, boolean doRedSegments)
    {
        final float t = animate ? op.getTransparencyForLeaf(segment) : 1.0f;
        boolean banned = false;
        var pages = Azimuth.fromJavaDegrees(int_pages);
        for (AzimuthSector s : iam.getSectors()) {
            if (s.contains(pages)) {
                banned = true;
                break;
            }
        }

        boolean in_current_range = doRedSegments && ( pages.inRangeDegrees( iam.getState()
                .getActualAzimuth(), FAULT, FAULT ));

        // Online and active radars use the active fill color, others the disabled one; either
        // falls back to noColor when its fill flag is off.
        if( iam.isOnline() && iam.isActive() )
            g.setColor( iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor);
        else
            g.setColor(iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);

        // Draw gray at banned sectors
        for( var sector: iam.getSectors() )
            if( sector.isBanned() && sector.contains(pages) )
            {
                // Overrides the color chosen above, and the first banned sector containing the
                // azimuth is enough.
                g.setColor(Color.darkGray);
                break;
            }
    }

}
