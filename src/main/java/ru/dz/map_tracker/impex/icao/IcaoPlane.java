package ru.dz.map_tracker.impex.icao;

import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;

/**
 * Row of the aircraft list.
 */
public class IcaoPlane implements ITableItem {
    private final Aircraft aircraft;

    public IcaoPlane(Aircraft aircraft) {
        this.aircraft = aircraft;
    }

    public Aircraft getAircraft() {
        return aircraft;
    }

    @Override
    public void openDetailedView() {
        new GenericObjectWindow(aircraft, "ADS-B: борт");
    }
}
