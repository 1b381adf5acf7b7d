/*
 * Paints the radar's coverage on the map, but only when the saved settings show radar areas. It
 * draws a fan of filled sectors rotated by the radar's current angle and dashed green rings at
 * each kilometre when zoomed in close. It then draws the outer contour.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

public class VectorRadarMapUI  extends AbstractRadarMapUI
{
    private final VectorRadar iam;

    public VectorRadarMapUI(VectorRadar iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {

        int km = (int) c.getPixelsPerKilometer();
        int wx = c.getCenterX();
        int wy = c.getCenterY();

        if(SavedState.get().showRadarArea) {

            boolean animate = SavedState.get().animate;
            Stroke olds = g.getStroke();

            // All sectors share one bounding square whose side is twice the detection radius in
            // pixels, centred on the render context's centre point.
            int detectionRadiusPx = (int) iam.getTargetDetectionRadius().toPixels(c);
            int x, y, side;
            x = wx-detectionRadiusPx;
            y = wy-detectionRadiusPx;

            side = detectionRadiusPx*2;

            int leafCount = op.getNParts();
            int leafFillAngle = op.getLeafAngle();

            for (int leafIndex = 0; leafIndex < leafCount; leafIndex++)
            {
                // Each sector starts 7 degrees before its nominal angle and spans leafFillAngle.
                // With a radar angle of 90, a leaf angle of 15 and index 2, it covers 113 to 128.
                int indexLeafStartAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * op.getLeafAngle() - 7.0);
                int leafAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * 15);
                setLeafColor(g, leafIndex, leafAngle, animate, false );

                g.fillArc(x,y, side,side, indexLeafStartAngle,leafFillAngle); //Use 1/2 of angle prev to be on centre

            }


            // Draw concentric dashed circles every km in radar range
            double radius = iam.getTargetDetectionRadius().toKilometers();
            g.setStroke(dashed);
            g.setColor(new Color(0, 128, 0));

            // Only at big enough scales
            if( km > 15)
                for( int i = 1; i <= iam.getTargetDetectionRadius().toKilometers(); i++)
                    IAnimatedObject.paintCircle(g, c, iam.getPosition(),i);

            // The old stroke is put back before the contour is painted, so the contour is not
            // dashed.
            g.setStroke(olds);
            paintCircleContour(g, c, radius);
        }
    }

    @Override
    protected void setLeafColor(Graphics2D g, int segment, int leafAngle, boolean animate, boolean animateCurrent) {
        float t = animate ? op.getTransparencyForLeaf(segment) : 1.0f;

        Azimuth a = Azimuth.fromJavaDegrees(leafAngle);
        // Every sector gets the same colour, chosen only by the radar's fill-disable flag.
        g.setColor( iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor );
    }
    
}
