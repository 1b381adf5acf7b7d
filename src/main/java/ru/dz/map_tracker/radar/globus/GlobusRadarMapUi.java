/*
 * Paints a Globus radar's coverage onto the map, or nothing when the radar-area option is off.
 * paintOnMap draws a fan of equal arc leaves around the render centre. It passes each leaf to
 * setLeafColor, which reads the radar's reported sectors and directions to pick a colour. Then
 * come optional dashed direction beams, a kilometre grid when zoomed in, and the outer contour.
 */
package ru.dz.map_tracker.radar.globus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

public class GlobusRadarMapUi extends AbstractRadarMapUI
{

    /**
     * Angular tolerance in degrees when matching a leaf to a sector or direction
     */
    public static final double FAULT = 14;

    private final GlobusRadar iam;

    public GlobusRadarMapUi(GlobusRadar iam)
    {
        super(iam);
        this.iam = iam;
    }

    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {
        double km = c.getPixelsPerKilometer();

        int wx = c.getCenterX();
        int wy = c.getCenterY();

        boolean animateCurrent = MinorState.get().animateRadarScanSector;

        if (!SavedState.get().showRadarArea)
            return;


        boolean animate = SavedState.get().animate;;

        // Saved so the original stroke can be restored before the contour is drawn, since the
        // beams and grid below switch to the dashed one.
        Stroke olds = g.getStroke();

        // fillArc takes a bounding box, so the square is centred on (wx, wy) with a side of twice
        // the detection radius in pixels.
        int detectionRadiusPx = (int) iam.getTargetDetectionRadius().toPixels(c);
        int x = wx - detectionRadiusPx;
        int y = wy - detectionRadiusPx;

        int size = detectionRadiusPx * 2;

        final int leafCount = op.getNParts();
        final int opLeafAngle = op.getLeafAngle();

        for (int leafIndex  = 0; leafIndex < leafCount; leafIndex++)
        {
            // Example: antenna at 0, 30-degree leaves, index 2 gives a start of 60 - 15 = 45, so
            // the arc spans 45 to 75 and is centred on 60; the int cast drops any fraction.
            final int indexLeafStartAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * opLeafAngle - opLeafAngle / 2); // minus half a leaf to center the leaf on its angle
            // The leaf's centre angle, used only to choose its colour.
            final int leafAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * opLeafAngle);

            setLeafColor(g, leafIndex, leafAngle, animate, animateCurrent);

            g.fillArc(x, y, size, size, indexLeafStartAngle, opLeafAngle);
        }

        double radius = iam.getTargetDetectionRadius().toKilometers();

        if (animate)
        {
            for (GlobusDirection d : iam.getState().getDirections())
            {
                g.setColor(new Color(0, 128, 0));

                g.setStroke(dashed);

                IAnimatedObject.paintBeam(g, c, iam.getPosition(), d.getAzimuth(), radius);
            }
        }

        // The kilometre grid is drawn only when zoomed in past 15 pixels per kilometre, so the
        // rings do not crowd together at small scales.
        if (km > 15) {
            g.setStroke(dashed);
            // One ring per whole kilometre up to the radius: a 6.5 km radius gives rings at 1 to 6
            // km.
            for ( int i = 1 ; i <= radius ; i++ )
            {
                IAnimatedObject.paintCircle(g, c, iam.getPosition(), i);
            }

            // Eight spokes, one every 45 degrees.
            for ( int i = 0 ; i < 360 ; i += 45 )
            {
                IAnimatedObject.paintBeam(g, c, iam.getPosition(), Azimuth.fromDegrees(i), radius);
            }
        }
        g.setStroke(olds);

        paintCircleContour(g, c, radius);

    }


    /**
     * Priority is current direction, then a listed sector, then neither. Only the
     * current-direction colour is faded by the leaf transparency, and only while animation is on.
     */
    protected void setLeafColor(Graphics2D g, int segment, int leafAngle, boolean animate, boolean animateCurrent)
    {
        float t = 1f;
        if(animate)
            t = op.getTransparencyForLeaf(segment);

        boolean matches = false;
        Azimuth leafAz = Azimuth.fromJavaDegrees(leafAngle);

        for (Azimuth s : iam.getState().getSectors())
        {
            if (  leafAz.inRangeDegrees( s, FAULT, FAULT )  )
            {
                matches = true;
                break;
            }
        }

        boolean current = false;

        // Direction matching is skipped unless scan-sector animation is on, so leaves then fall
        // back to the sector colours.
        if (animateCurrent)
            for (GlobusDirection d : iam.getState().getDirections())
            {
                if (  leafAz.inRangeDegrees( d.getAzimuth(), FAULT, FAULT )  )
                {
                    current = true;
                    break;
                }
            }

        if (current)
            g.setColor(new Color(0.9f, 0.2f, 0.2f, 0.5f * t));
        else if( matches )
            g.setColor(iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor);
        else
            g.setColor(iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);
    }


}
