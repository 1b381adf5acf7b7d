package ru.dz.map_tracker.map.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;

class GeoZoneEditWaypointTest {

    @Test
    void addPointAddsTheCentreOfTheZone() {
        GeoZone zone = new GeoZone("z", 0);
        zone.create3points(new GeoPosition(50.0, 30.0));
        GeoZoneEditWaypoint editw = new GeoZoneEditWaypoint(zone, new JXMapViewer());
        editw.getEditLabels();

        editw.addPoint();

        assertEquals(4, zone.getPoints().size());
        assertEquals(50.0033, zone.getPoints().get(3).getLatitude(), 1e-4);
    }
}
