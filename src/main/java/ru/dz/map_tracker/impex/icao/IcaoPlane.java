package ru.dz.map_tracker.impex.icao;

/**
 * Row of the aircraft list.
 */
public class IcaoPlane {
    private final Aircraft aircraft;

    public IcaoPlane(Aircraft aircraft) {
        this.aircraft = aircraft;
    }

    public Aircraft getAircraft() {
        return aircraft;
    }
}
