/*
 * Parses the radar's own position report, type code 8. The payload is an unsigned radar number
 * followed by latitude, longitude and height as little-endian 4-byte floats, 13 bytes in all.
 * apply does nothing with it, so the values are reachable only through the getters.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

/**
 * Geoposition packet from locator
 */
public class KunGeopositionPacket implements IAbstractIncomingKunPacket {

    private int radarNumber;
    private float lat;
    private float lon;
    private float height;

    public KunGeopositionPacket(KunGenericRadarPacket p) {
        decode(p);
    }

    @Override
    public int getDescriptor() {
        return 8;
    }

    @Override
    public void decode(KunGenericRadarPacket p) {
        var buf = p.getBuffer();
        buf.rewind();
        radarNumber = buf.get() & 0xFF;
        lat = buf.getFloat();
        lon = buf.getFloat();
        height = buf.getFloat();
    }

    public int getRadarNumber() {
        return radarNumber;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public float getHeight() {
        return height;
    }

    public GeoPosition getPosition() {
        // Height is dropped here, and only latitude and longitude go into the map position.
        return new GeoPosition(lat,lon);
    }


    @Override
    public void apply(KunRadar iam) {

    }
}
