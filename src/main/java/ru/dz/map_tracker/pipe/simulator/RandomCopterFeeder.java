/*
 * Feeds a small quadrocopter target. On each update it drifts by random steps in latitude and
 * longitude, while its height moves by a scaled random step and stays between 10 and 1000.
 */
package ru.dz.map_tracker.pipe.simulator;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.radar.TargetTypes;

public class RandomCopterFeeder extends AbstractRandomUpdateFeeder
{
    public RandomCopterFeeder(GeoPosition startPoint) {
        super(startPoint, "#c");
        ref.setType(TargetTypes.TARGET_TYPE_QUADROCOPTER);
        ref.setSize(0.005);
    }


    @Override
    public void updateSelf() {
        point = new GeoPosition(
                point.getLatitude() + randomShift(),
                point.getLongitude() + randomShift()
        );

        double h = ref.getHeight();
        h += randomShift()*1000;

        if(h < 10) h = 10;
        if(h > 1000) h = 1000;

        ref.setHeight(h);
    }
}
