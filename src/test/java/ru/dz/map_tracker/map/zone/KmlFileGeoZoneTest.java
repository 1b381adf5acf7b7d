package ru.dz.map_tracker.map.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.jxmapviewer.viewer.GeoPosition;

class KmlFileGeoZoneTest {

    @Test
    void zoneTakesThePointsOfItsKmlFile(@TempDir Path dir) throws Exception {
        Path kml = dir.resolve("zone.kml");
        Files.writeString(kml, """
                <?xml version="1.0" encoding="UTF-8"?>
                <kml xmlns="http://www.opengis.net/kml/2.2"><Placemark><Polygon><outerBoundaryIs><LinearRing>
                <coordinates>
                  37.61,55.75,0 37.62,55.76
                  37.60,55.77,120
                </coordinates>
                </LinearRing></outerBoundaryIs></Polygon></Placemark></kml>
                """);
        KmlFileGeoZone zone = new KmlFileGeoZone();
        zone.setFilePath(kml.toString());

        List<? extends GeoPosition> p = zone.getPoints();
        assertEquals(List.of(new GeoPosition(55.75, 37.61), new GeoPosition(55.76, 37.62), new GeoPosition(55.77, 37.60)), p);
    }
}
