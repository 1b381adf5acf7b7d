/*
 * Holds the list of trigger zones plus a separate airport zone. It saves and loads the list as
 * JSON through Gson, finds the first active zone that contains a position, and adds map waypoints
 * for the airport zone and the active zones.
 */
package ru.dz.map_tracker.map.zone;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.GlobalUtil;

public class GeoZones {

    private List<AbstractTriggerGeoZone> zones = new ArrayList<>();

    /**
     * Not part of the zones list, so storeTo does not write it.
     */
    private GeoZone airportZone = new GeoZone("Зона аэропортов", 0.0);

    public GeoZones() {}

    public void addZone( GeoZone z ) {
        zones.add(z);
    }

    public void storeTo(File name) {
        final Gson gson = JsonAPI.getGson();
        try (FileWriter fw = new FileWriter(name, StandardCharsets.UTF_8)) {
            // Write failures are passed to ErrorLogDialog, not thrown.
            gson.toJson(zones, fw);
        } catch (IOException ex) {
            ErrorLogDialog.addException(ex);
        }
    }

    /**
     * Everything loaded is read as GeoZone, whatever subtype was saved.
     */
    private static final Type ZONES_TYPE = new TypeToken<List<GeoZone>>(){}.getType();

    public static final List<GeoZone> loadFrom(File name) throws FileNotFoundException, IOException {
        final Gson gson = JsonAPI.getGson();
        try (FileReader fr = new FileReader(name, StandardCharsets.UTF_8)) {
            List<GeoZone> rd = gson.fromJson(fr, ZONES_TYPE);
            // An empty file makes Gson return null, which becomes an empty list.
            return (rd != null) ? rd : new ArrayList<>();
        }
    }

    /**
     * Returns the first active zone in list order whose contains() is true, or null if there is
     * none.
     */
    public AbstractTriggerGeoZone contain( GeoPosition p ) {
        for (AbstractTriggerGeoZone z : zones) {
            if( z.isActive() && z.contains(p) )
            return z;
        }
        return null;
    }

    /**
     * Adds new waypoint objects on each call: the airport waypoint when loadAirports is set, then
     * one per active zone.
     */
    public void getWaypoints(Set<AbstractWaypoint> to) {
        if( SavedState.get().loadAirports) {
            to.add(new AirportGeoZoneWaypoint(airportZone));
        }

        for (AbstractTriggerGeoZone z : zones) {
            if( z.isActive() )
                to.add(new GeoZoneWaypoint(z));
        }
    }

    public List<AbstractTriggerGeoZone> getZones() {
        return zones;
    }

    public GeoZone getAirportZone() {
        return airportZone;
    }

    public void setAirportZone(GeoZone airportZone) {
        this.airportZone = airportZone;
    }

    public void setZones(List<AbstractTriggerGeoZone> zones) {
        this.zones = zones;
    }

    public void add(AbstractTriggerGeoZone geoZone) {
        zones.add(geoZone);
    }

    /**
     * Membership is checked with equals against the current list, which grows as the loop runs, so
     * duplicates inside zl are dropped as well.
     */
    public void addUnique(List<GeoZone> zl) {
        zl.forEach(az -> {
            boolean have = false;
            for (AbstractTriggerGeoZone z : zones) {
                if( z.equals(az) ) {
                    have = true;
                    break;
                }
            }
            if( !have ) zones.add(az);
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoZones geoZones = (GeoZones) o;


        return GlobalUtil.equalsCollections(geoZones.zones, zones) && geoZones.airportZone.equals(airportZone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(zones, airportZone);
    }
}
