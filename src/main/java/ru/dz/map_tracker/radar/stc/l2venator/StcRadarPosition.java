package ru.dz.map_tracker.radar.stc.l2venator;

/**
 * Gson mapping of the "Position" object inside a module's settings: {"lat", "lon", "alt"}.
 */
public class StcRadarPosition {

    double lat;
    double lon;
    double alt;

    @Override
    public String toString() {
        return String.format("StcRadarPosition [lat=%s, lon=%s, alt=%s]", lat, lon, alt);
    }
}
