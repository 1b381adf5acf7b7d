/*
 * Paints an STC radar's detection area on the map as a filled 45-degree sector of the target
 * detection radius, turned to the radar's angle, followed by the sector's contour. The fill colour
 * depends on whether the radar is online and on the radar's own fill flags, falling back to
 * noColor. Nothing is drawn while the radar-area display is switched off in saved state.
 */
package ru.dz.map_tracker.radar.stc;

import java.awt.Graphics2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;
import ru.dz.map_tracker.ui.animation.RadarAnimatedOverlayPainter;

/**
 * Draws the radar scanning sector on the map
 *
 */
    public class StcRadarMapUI extends AbstractRadarMapUI {
    private final StcRadar iam;

    private final RadarAnimatedOverlayPainter op;

        public StcRadarMapUI(StcRadar iam) {
            super(iam);
            this.iam = iam;

            // The overlay painter starts pointing north with the same 45-degree width that
            // paintOnMap draws.
            op = new RadarAnimatedOverlayPainter(Azimuth.NORTH, getScanAngle());
        }

        @Override
        protected void setLeafColor(Graphics2D g, int segment, int leafAngle, boolean animate, boolean animateCurrent) {

        }

        @Override
        public void paintOnMap(Graphics2D g, MapRenderContext c) {

            if( ! SavedState.get().showRadarArea )
                return;



            if (iam.isOnline()) {
                // When the radar's fill flag for its current online state is off, noColor is used
                // instead.
                g.setColor( iam.isFillActiveColor() ? iam.getActiveFillColor(): noColor );
            } else {
                g.setColor( iam.isFillDisableColor() ? iam.getDisableFillColor(): noColor );
            }

            Azimuth scan = Azimuth.fromDegrees(getScanAngle());
            IAnimatedObject.paintSector(g, c, iam.getPosition(), iam.getTargetDetectionRadius(),
                    iam.getAngle(), scan);

            paintSectorContour(g, c, GeoDistance.fromKilometers(iam.getTargetDetectionRadius().toKilometers()),
                    iam.getAngle(), scan );
        }
        private int getScanAngle()
        {
            return 45;
        }


        /**
         * Passes the new angle to the overlay painter only; paintOnMap takes the angle from the
         * radar itself.
         */
        public void setAngle(Azimuth angle) {
            op.setAngle(angle);
        }


    }
