/*
 * Flies a helicopter target around a closed route of waypoints. Each update moves it one
 * EPSILON-degree step toward the current waypoint and switches to the next waypoint once it is
 * within 3*EPSILON on both axes, while its height wanders between 10 and 1000. When the route
 * reaches its end it wraps to the first waypoint and calls generateReference().
 */
package ru.dz.map_tracker.pipe.simulator;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.TargetTypes;

public class RandomHeliFeeder extends AbstractRandomUpdateFeeder
{
    private static final double EPSILON = 0.002;

    private final GeoPosition[] points;
    /**
     * Starts at 1 because the target is placed on points[0], so the first leg heads to the second
     * waypoint.
     */
    private int nextPointIndex = 1;

    public RandomHeliFeeder(GeoPosition ...points) {
        // With no points the target starts at the map centre and never moves, because isReady()
        // then blocks every update.
        super(points.length<1 ? GlobalState.getMapCenter() : points[0], "#h");

        this.points = points;
        ref.setType(TargetTypes.TARGET_TYPE_HELICOPTER);
        ref.setSize(15);
    }

    private GeoPosition getNextPoint() {
        // With a single point the index wraps to 0, so the heli hovers there.
        return points[nextPointIndex % points.length];
    }

    private void switchToNextPoint() {
        nextPointIndex++;
        if( nextPointIndex >= points.length)
        {
            nextPointIndex = 0;
            generateReference();
        }
    }

    private boolean checkArrived()
    {
        var n = getNextPoint();

        if( Math.abs(n.getLatitude() - point.getLatitude()) > 3*EPSILON)
            return false;
        if( Math.abs(n.getLongitude() - point.getLongitude()) > 3*EPSILON)
            return false;

        return true;
    }

    private void advancePoint() {

        GeoPosition n = getNextPoint();

        double latDist = n.getLatitude() - point.getLatitude();
        double lonDist = n.getLongitude() - point.getLongitude();

        // The target steps diagonally when the two offsets differ by less than 2*EPSILON, and
        // otherwise along the larger one. For example, offsets of 0.010 and 0.003 differ by 0.007,
        // so only latitude moves.
        if(Math.abs(Math.abs(latDist)-Math.abs(lonDist)) < 2 * EPSILON)
            point = new GeoPosition(
                    point.getLatitude() + EPSILON* Math.signum(latDist),
                    point.getLongitude() + EPSILON* Math.signum(lonDist));
        else
        if(Math.abs(latDist) > Math.abs(lonDist))
            point = new GeoPosition(
                    point.getLatitude() + EPSILON* Math.signum(latDist),
                    point.getLongitude());
        else
            point = new GeoPosition(
                    point.getLatitude(),
                    point.getLongitude() + EPSILON* Math.signum(lonDist));
    }

    @Override
    public void updateSelf() {

        if(!isReady())
            return;

        advancePoint();
        // A one-point route has no lap to finish, so the heli hovers there as one target.
        if(points.length > 1 && checkArrived())
            switchToNextPoint();


        double h = ref.getHeight();
        h += randomShift()*1000;

        if(h < 10) h = 10;
        if(h > 1000) h = 1000;

        ref.setHeight(h);
    }

    private boolean isReady()
    {
        if (points == null || points.length == 0)
            return false;

        return true;
    }
}
