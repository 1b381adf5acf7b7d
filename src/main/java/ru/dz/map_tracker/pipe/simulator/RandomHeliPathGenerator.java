/*
 * Generates a path that visits a loaded list of waypoints in a cycle, moving EPSILON degrees per
 * getNextStep() call by the same diagonal-or-axis rule used for the helicopter. load() or
 * setPoints() must run first. onCycle() is a hook that runs each time the route wraps back to its
 * first waypoint.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.util.List;

import org.jxmapviewer.viewer.GeoPosition;

public class RandomHeliPathGenerator implements IPathGenerator
{
    protected static final double EPSILON = 0.002;

    private GeoPosition[] points;
    private int nextPointIndex = 0;
    private GeoPosition point;

    @Override
    public GeoPosition getNextStep() {

        advancePoint();
        // On the first call after loading, point equals points[0], so no move happens (the signum
        // of 0 is 0), arrival is true and the target becomes points[1]. With a single waypoint the
        // index wraps, and onCycle() runs on every call.
        if(checkArrived())
            switchToNextPoint();

        return point;
    }

    private synchronized GeoPosition getNextPoint() {
        return points[nextPointIndex];
    }

    private synchronized void switchToNextPoint() {
        nextPointIndex++;
        if( nextPointIndex >= points.length)
        {
            nextPointIndex = 0;
            onCycle();
        }
    }

    protected void onCycle() {}

    private boolean checkArrived()
    {
        var n = getNextPoint();

        // Arrival means being within 0.006 degrees, three steps, on both axes.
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



    public synchronized void load(List<GeoPositionItem> coordinatesList)
    {
        nextPointIndex = 0;
        points = new GeoPosition[coordinatesList.size()];
        int pos = 0;
        for (GeoPositionItem c: coordinatesList)
        {
            points[pos++] = c.getPosition();
        }
        // An empty list leaves point null.
        point = points.length > 0 ? points[0] : null;
    }

    public boolean isEmpty()
    {
        if (points == null || points.length == 0)
            return true;

        return false;
    }

    public GeoPosition[] getPoints() {
        return points;
    }

    /**
     * Needs a non-empty array, since it reads points[0].
     */
    public void setPoints(GeoPosition[] points) {
        this.points = points;
        point = points[0];
        nextPointIndex = 0;
    }
}
