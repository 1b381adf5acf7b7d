/*
 * Moves a plane target south and north between latitude 47 and its start latitude at 0.01 degrees
 * per update. Its longitude drifts at random, and its height is kept between 10 and 1000.
 */
package ru.dz.map_tracker.pipe.simulator;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.radar.TargetTypes;

public class RandomPlaneFeeder extends AbstractRandomUpdateFeeder
{
    private final GeoPosition startPoint;

    public RandomPlaneFeeder(GeoPosition startPoint) {
        super(startPoint,"#p");
        this.startPoint = startPoint;

        ref.setType(TargetTypes.TARGET_TYPE_PLANE);
        ref.setSize(50);
    }

    private double latSpeed = -0.01;

    @Override
    public void updateSelf() {

        double lat = point.getLatitude() + latSpeed;

        // The new latitude is still applied on the update that crosses a bound, and the reversal
        // starts on the next update. The upper check runs second, so it wins when both bounds are
        // crossed.
        if( lat < 47 )
        {
            latSpeed = 0.01;
        }

        if( lat > startPoint.getLatitude() )
        {
            latSpeed = -0.01;
        }

        point = new GeoPosition(
                lat,
                point.getLongitude() + randomShift()*5
        );

        double h = ref.getHeight();
        h += randomShift()*1000;

        if(h < 10) h = 10;
        if(h > 1000) h = 1000;

        ref.setHeight(h);
    }
}
