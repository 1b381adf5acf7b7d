/*
 * Draws the detector's coverage on the map as a ring of six sector leaves around the device
 * centre, sized to its target detection radius and turned by its azimuth, then a circle outline on
 * top. Nothing is drawn unless the saved showRadarArea setting is on. The leaf colour follows
 * whether the device reports its scanner active, and the overlay painter supplies a factor for
 * each leaf when animation is on.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.awt.Graphics2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.animation.StrizhAnimatedOverlayPainter;

/**
 * Визуализация объекта на карте.
 */
public class FinsungDetectorMapUI extends AbstractDeviceMapUI
{
    public final StrizhAnimatedOverlayPainter op;
    private final FinsungDetector iam;
    private static final int LEAF_COUNT = 6;
    private static final int LEAF_ANGLE = 360 / LEAF_COUNT;
    private static final float TRANSPARENCY = 0.25f;

    public FinsungDetectorMapUI(FinsungDetector iam) {
        super( iam );
        this.iam = iam;

        op = new StrizhAnimatedOverlayPainter();
        // The painter's animation flag is set once here, while paintOnMap reads the animate
        // setting again on every paint.
        op.setAnimated( SavedState.get().animate );
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {
        double km = c.getPixelsPerKilometer();

        int wx = c.getCenterX();
        int wy = c.getCenterY();

        // Radius in pixels, rounded: 5 km at 20 px/km gives 100, so the arcs' bounding square
        // starts 100 pixels up and left of the centre and is 200 pixels wide.
        int radius = (int) Math.round(iam.getTargetDetectionRadius().toKilometers() * km);

        int x = wx - radius;
        int y = wy - radius;


        double azimuthAngle = iam.getAngle().toJavaDegrees();
        int size = radius * 2;

        if( SavedState.get().showRadarArea ) {
            boolean animate = SavedState.get().animate;

            // covered sector indication
            int leafAngle = LEAF_ANGLE;
            // Each leaf fills one degree less than its 60-degree share, leaving a 1-degree gap
            // between neighbours.
            int leafFillAngle = leafAngle - 1;
            for (int leafIndex = 1; leafIndex <= LEAF_COUNT; leafIndex++) {
                // Leaf i is centred on azimuth + i*60 and starts half a leaf before that; with
                // azimuth 0, leaf 1 covers 30 to 89 degrees and leaf 6 starts at 330. The int cast
                // truncates a fractional start angle.
                int startAngleForIndexLeaf = (int) (azimuthAngle + leafIndex * leafAngle - leafAngle * 0.5);
                setLeafColor(g, leafIndex, animate);
                g.fillArc(x, y, size, size, startAngleForIndexLeaf, leafFillAngle);
            }

            paintCircleContour(g, c, iam.getTargetDetectionRadius().toKilometers() );
        }
    }

    private void setLeafColor(Graphics2D g, int segment, boolean animate )
    {
        // With animation on, the factor for this leaf index comes from the overlay painter,
        // otherwise 1.0; it is scaled by TRANSPARENCY before being passed on.
        float t = animate ? op.getTransparencyForLeaf( segment ) : 1.0f;
        setLeafColor(g, TRANSPARENCY * t);
    }

    private void setLeafColor(Graphics2D g, float transparency) {
        // An active scanner uses the active fill colour, otherwise the disabled one; each falls
        // back to noColor when its fill flag is off.
        if( iam.getState().isScannerActive() )
            g.setColor( iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor);
        else
            g.setColor( iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);
    }

}
