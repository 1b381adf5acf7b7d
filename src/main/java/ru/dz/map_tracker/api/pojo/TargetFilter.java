/*
 * Predicate deciding whether a target update lies inside configured latitude, longitude, height
 * and time ranges. Each range has its own enabled flag, and setting bounds alone does not turn a
 * check on. test() checks one update; testAny() passes a waypoint if any update in its history
 * passes.
 */
package ru.dz.map_tracker.api.pojo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.Predicate;

import ru.dz.map_tracker.map.RadarTargetWaypoint;

public class TargetFilter implements Predicate<TargetUpdate<?>> {
    /**
     * Defaults cover the whole globe, so enabling a check without setting bounds rejects nothing
     * valid.
     */
    private double latFrom = -90.0;
    private double latTo = 90.0;
    private boolean latEnabled = false;

    private double lonFrom = -180.0;
    private double lonTo = 180.0;
    private boolean lonEnabled = false;

    /**
     * Height bounds of -1 turn the height check off even when it is enabled.
     */
    private double heightFrom = 0.0;
    private double heightTo = 200.0;
    private boolean heightEnabled = false;

    private LocalDateTime timeFrom = null;
    private LocalDateTime timeTo = null;
    private boolean timeEnabled = false;

    /**
     * Test current target state.
     */
    @Override
    public boolean test(TargetUpdate<?> t) {
        // Bounds are inclusive: with latFrom 50 and latTo 60, latitude 60 passes and 60.1 fails.
        if( latEnabled && (t.getLat() < latFrom || t.getLat() > latTo )) return false;
        if( lonEnabled && (t.getLon() < lonFrom || t.getLon() > lonTo )) return false;
        if( haveHeightLimit() && (t.getHeight() < heightFrom || t.getHeight() > heightTo )) return false;
        if( haveTimeLimit() ) {
            // The update instant is converted in the system default zone, so timeFrom and timeTo
            // count as local wall-clock times.
            LocalDateTime time = LocalDateTime.ofInstant(t.getTime(), ZoneId.systemDefault() );
            if( time.isBefore(timeFrom)) return false;
            if( time.isAfter(timeTo)  ) return false;
        }
        return true;
    }

    /**
     * Test all target history.
     */
    public boolean testAny(RadarTargetWaypoint w) {
        // Returns on the first passing update; an empty history gives false.
        for(TargetUpdate<?> u: w.getState().getHistory()) {
            if( test(u) ) return true;
        }
        return false;
    }

    /**
     * Only stores bounds; enableLatLimit decides whether they are applied.
     */
    public void setLatFilter(double latFrom, double latTo) {
        this.latFrom = latFrom;
        this.latTo = latTo;
    }

    public void setLonFilter(double lonFrom, double lonTo) {
        this.lonFrom = lonFrom;
        this.lonTo = lonTo;
    }

    public void setHeightFilter( double heightFrom, double heightTo ) {
        this.heightFrom = heightFrom;
        this.heightTo = heightTo;
    }

    public void setTimeFilter(LocalDateTime timeFrom, LocalDateTime timeTo) {
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    public double getLatFrom() {
        return latFrom;
    }

    public double getLatTo() {
        return latTo;
    }

    public double getLonFrom() {
        return lonFrom;
    }

    public double getLonTo() {
        return lonTo;
    }

    public double getHeightFrom() {
        return heightFrom;
    }

    public double getHeightTo() {
        return heightTo;
    }

    public LocalDateTime getTimeFrom() {
        return timeFrom;
    }

    public LocalDateTime getTimeTo() {
        return timeTo;
    }

    public boolean haveTimeLimit() {
        // Applies only when enabled and both bounds are set, so test() never compares against a
        // null bound.
        return timeEnabled && timeFrom != null && timeTo != null;
    }
    public boolean haveHeightLimit() {
        return heightEnabled && heightFrom != -1 && heightTo != -1;
    }

    public boolean haveLatLimit() {
        return latEnabled;
    }
    public boolean haveLonLimit() {
        return lonEnabled;
    }

    public void enableHeightLimit( boolean b ) {
        this.heightEnabled = b;
    }
    public void enableLatLimit( boolean b ) {
        this.latEnabled = b;
    }
    public void enableLonLimit( boolean b ) {
        this.lonEnabled = b;
    }
    public void enableTimeLimit( boolean b ) {
        this.timeEnabled = b;
    }
}
