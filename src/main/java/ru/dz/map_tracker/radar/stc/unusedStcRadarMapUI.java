/*
 * Paints a radar's detection area as a fan of fixed-width pie leaves, draws beams for each working
 * sector and, when zoomed in far enough, adds one range ring per whole kilometre. Each leaf gets
 * its colour from setLeafColor, which uses a fixed translucent grey. The stroke in effect on entry
 * is restored once the dashed beams and rings are drawn.
 */
package ru.dz.map_tracker.radar.stc;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.radar.stc.l2venator.WorkingSector;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

/**
 * Draws the radar scanning sector, working sectors and range circles on the map
 *
 */
    @Deprecated
    class unusedStcRadarMapUI extends AbstractRadarMapUI {
    private final StcRadar iam;

    public unusedStcRadarMapUI(StcRadar iam) {
            super(iam);
            this.iam = iam;
        }

        @Override
        protected void setLeafColor(Graphics2D g, int segment, int leafAngle, boolean animate, boolean animateCurrent) {

            float t = animate ? op.getTransparencyForLeaf(segment) : 1f;

            Azimuth current = Azimuth.fromJavaDegrees(leafAngle);

            // Near-transparent grey with alpha 0.1, the same for every leaf whatever its segment
            // or angle.
            Color c = new Color(0.2f, 0.2f, 0.2f, 0.1f);

            g.setColor(c);

        }

        @Override
        public void paintOnMap(Graphics2D g, MapRenderContext c) {
            // Whole pixels per kilometre, truncated; this value decides below whether range rings
            // are drawn.
            int km = (int) c.getPixelsPerKilometer();
            int wx = c.getCenterX();
            int wy = c.getCenterY();

            if( ! SavedState.get().showRadarArea )
                return;

            boolean animate = SavedState.get().animate;


            Stroke olds = g.getStroke();

            // =====================================================================
            // Draw scanning sector, animated

            int detectionRadiusPx = (int) iam.getTargetDetectionRadius().toPixels(c);
            // Bounding square of the arc, with sides twice the detection radius, centred on the
            // render context's centre point.
            int x = wx - (detectionRadiusPx);
            int y = wy - detectionRadiusPx;
            int width = detectionRadiusPx*2;
            int height = detectionRadiusPx*2;

            int leafCount = op.getNParts();
            // One degree narrower than the leaf step, which leaves a one-degree gap between
            // neighbouring leaves.
            int leafFillAngle = op.getLeafAngle() - 1;

            for (int leafIndex = 0; leafIndex < leafCount; leafIndex++) {
                // Each leaf's start in Java degrees is shifted back by 7: with radar angle 0 and a
                // 15-degree step, leaf 0 covers -7 to 7 and leaf 1 covers 8 to 22.
                int indexLeafStartAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * op.getLeafAngle() - 7.0);
                int leafAngle = (int) (iam.getAngle().toJavaDegrees() + leafIndex * 15);
                this.setLeafColor(g, leafIndex, leafAngle, animate, false);
                g.fillArc(x, y, width, height, indexLeafStartAngle, leafFillAngle);
            }

            // =====================================================================
            // Draw earlier scanned sectors

            StcRadarState state = iam.getState();

            double radius = iam.getTargetDetectionRadius().toKilometers();

            g.setStroke(dashed);
            // Each sector gets an orange dashed beam along its angle and a red one along its
            // azimuth, both as long as the detection radius.
            for (WorkingSector ws : state.getWorkingSectors()) {
                g.setColor(Color.orange);
                IAnimatedObject.paintBeam(g, c, iam.getPosition(), ws.getAngle(), radius);
                g.setColor(Color.red);
                IAnimatedObject.paintBeam(g, c, iam.getPosition(), ws.getAzimuth(), radius);
            }

            // =====================================================================
            // draw range network

            g.setColor(new Color(0, 128, 0));

            // Rings appear only above 15 pixels per kilometre; a 3.7 km radius gives rings at 1, 2
            // and 3 km.
            if (km > 15) {
                for (int i = 1; i <= iam.getTargetDetectionRadius().toKilometers(); i++) {
                    IAnimatedObject.paintCircle(g, c, iam.getPosition(), i);
                }
            }

            // Puts back the caller's stroke, which the dashed stroke replaced above.
            g.setStroke(olds);

        }

    }
