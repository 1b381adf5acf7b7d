package ru.dz.map_tracker.api.pojo;

import org.jxmapviewer.viewer.GeoPosition;

/**
 * Immutable airport record built from name, IATA and ICAO codes, coordinates, country and
 * altitude. Values are stored exactly as passed.
 */
public class Airport {
    private final String name;
    private final String iata;
    private final String icao;
    /**
     * Coordinates are boxed and may be null as stored.
     */
    private final Double lat;
    private final Double lon;
    private final String country;
    private final Integer alt;

    public Airport(String name, String iata, String icao, Double lat, Double lon, String country, Integer alt) {
        this.name = name;
        this.iata = iata;
        this.icao = icao;
        this.lat = lat;
        this.lon = lon;
        this.country = country;
        this.alt = alt;
    }

    public String getName() {
        return name;
    }

    public String getIata() {
        return iata;
    }

    public String getIcao() {
        return icao;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getCountry() {
        return country;
    }

    public Integer getAlt() {
        return alt;
    }

    /**
     * Both lat and lon must be non-null here, because they are unboxed to build the position. A
     * new GeoPosition is returned on each call.
     */
    public GeoPosition getGeoPosition() {
        return new GeoPosition(lat, lon);
    }
}
