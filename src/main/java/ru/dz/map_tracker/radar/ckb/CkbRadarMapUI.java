/*
 * Draws the radar's coverage on the map when the saved showRadarArea option is on. The fill colour
 * depends on whether the radar is online and active. On top come the sector (detection radius,
 * radar azimuth, scan width), an animated sweep overlay and the sector outline. The overlay
 * painter keeps its own azimuth and scan angle, which change only through setAngle and
 * setScanAngle, called from CkbRadar's setters.
 */
package ru.dz.map_tracker.radar.ckb;

import java.awt.Graphics2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;
import ru.dz.map_tracker.ui.animation.RadarAnimatedOverlayPainter;

public class CkbRadarMapUI
    extends AbstractDeviceMapUI
{
    private final CkbRadar iam;

    public CkbRadarMapUI( CkbRadar iam )
    {
        super( iam );
        this.iam = iam;

        // The painter always starts facing north. The radar's real azimuth reaches it only through
        // a later setAngle.
        op = new RadarAnimatedOverlayPainter(
                Azimuth.NORTH,
                iam.getScanAngle()
        );
        // The animation option is read once here, so changing it later does not affect a painter
        // that already exists.
        op.setAnimated( SavedState.get().animate );
    }

    @Override
    public void paintOnMap( Graphics2D g, MapRenderContext c )
    {
        final double ppk = c.getPixelsPerKilometer();

        final int wx = c.getCenterX();
        final int wy = c.getCenterY();

        if( SavedState.get().showRadarArea )
        {
            // An offline or inactive radar uses the disabled fill colour, an online and active one
            // the active fill colour. noColor is used whenever the matching fill option is off.
            if( !iam.isOnline() || !iam.isActive() ) {
                g.setColor( iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor );
            }
            else { // radar is on the air
                g.setColor( iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor );
            }

            // The cast truncates the pixel length toward zero before it is passed to the overlay.
            int detectionRadiusPx = (int)iam.getTargetDetectionRadius().toPixels( c );
            Azimuth scan = Azimuth.fromDegrees( iam.getScanAngle() );

            // The radius is rebuilt from its kilometre value, and the scan angle is passed as an
            // Azimuth made from degrees.
            IAnimatedObject.paintSector( g, c, iam.getPosition(), GeoDistance.fromKilometers( iam.getTargetDetectionRadius().toKilometers() ), iam.getAngle(), scan );

            // Centered on the render context's center, which the map painter puts at the radar's
            // own position.
            op.overlay( g, wx, wy, detectionRadiusPx );

            paintSectorContour( g, c, GeoDistance.fromKilometers( iam.getTargetDetectionRadius().toKilometers() ), iam.getAngle(), scan );
        }
    }

    private final RadarAnimatedOverlayPainter op;

    public void setAngle( Azimuth angle )
    {
        op.setAngle( angle );
    }

    public void setScanAngle( int scanAngle )
    {
        op.setScanAngle( scanAngle );
    }
}
