/*
 * Copies the location part of a FoundSignalParams protobuf message into plain fields. Every
 * optional field that is absent keeps its default: "?" for the name and 0.0 for the numbers. It
 * records whether usable coordinates were present. Sector helpers turn the start and end bearings
 * in degrees into a signed sector width and its central Azimuth.
 */
package ru.dz.map_tracker.api.pojo;

import TraceRemoteNotifying.FoundSignalParamsOuterClass;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.Azimuth;

/**
 * Location part of FoundSignalParams.
 */
public class StrizhLocation {
    private String name = "?";
    private double lat = 0.0;
    private double lon = 0.0;
    private double radius = 0.0;
    private double start = 0.0;
    private double end = 0.0;

    // false when latitude or longitude is missing or both are zero
    private boolean coordinates = true;

    /**
     * Reads only fields whose has-method reports them present, so a partly filled message never
     * overwrites a default with a protobuf zero.
     */
    public StrizhLocation(FoundSignalParamsOuterClass.FoundSignalParams.Location l) {

        if (l.hasName()) name = l.getName();

        if (l.hasLatitude()) {
            lat = l.getLatitude();
        } else {
            coordinates =false;
        }
        if (l.hasLongitude()) {
            lon = l.getLongitude();
        } else {
            coordinates =false;
        }
        // Runs after both reads, so a point at exactly 0,0 is also treated as having no
        // coordinates.
        if( lat == 0.0 && lon == 0.0 ) coordinates = false;

        if (l.hasAreaRadiusM()) radius = l.getAreaRadiusM();
        if (l.hasAreaSectorStartGrad()) start = l.getAreaSectorStartGrad();
        if (l.hasAreaSectorEndGrad()) end = l.getAreaSectorEndGrad();
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getRadius() {
        return radius;
    }

    public double getStart() {
        return start;
    }

    public Azimuth getStartAzimuth() {
        return Azimuth.fromDegrees(start);
    }

    public double getEnd() {
        return end;
    }

    public Azimuth getEndAzimuth() {
        return Azimuth.fromDegrees(end);
    }

    /**
     * Returns a value of zero or less, or 360. With start 30 and end 90, 30-90 = -60 is returned
     * as is. With start 90 and end 30, 60 > 0 gives 60-360 = -300. Equal bounds give 360, meaning
     * a full circle.
     */
    public double getAngle() {
        double angle =  start - end;
        return angle > 0 ? angle -360 : (angle == 0 ?  360 : angle);
    }

    /**
     * Adds half the signed width to end. With start 30 and end 90, 90 + (-60/2) = 60, the middle
     * bearing. A full circle has no centre, so it returns null.
     */
    public Azimuth getSectorAzimuth() {
        double center = getAngle();
        if( center == 360 ) return null;
        return Azimuth.fromDegrees( end + (center/2) );
    }

    public boolean hasCoordinates() {
        return coordinates;
    }

    /**
     * Returns 0,0 when hasCoordinates() is false, so callers should check that first.
     */
    public GeoPosition getPosition() {
        return new GeoPosition( lat, lon );
    }

    @Override
    public String toString() {
        if(hasCoordinates())
            return String.format("Координаты - @%.5f,%,5f, Радиус - %.2f, Угол - (%.0f,%.0f)", lat, lon, radius, start, end );

        return String.format("Радиус - %.2f, Угол - (%.0f,%.0f)", radius, start, end );
    }


    @Override
    public boolean equals(Object obj) {
        if( obj instanceof StrizhLocation ) {
            StrizhLocation sl = (StrizhLocation) obj;
            // Compares every value field but not the coordinates flag; the name is never null,
            // because it starts as "?" and the protobuf getter supplies it.
            if( !sl.name.equals(this.name) || sl.lat != this.lat || sl.lon != this.lon || sl.radius != this.radius || sl.start != this.start || sl.end != this.end ) {
                return false;
            }
            return true;
        }
        // Non-StrizhLocation objects fall back to Object identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same six fields equals compares, so equal locations hash alike.
        return name.hashCode() + Double.hashCode(lat) + Double.hashCode(lon) + Double.hashCode(radius) + Double.hashCode(start) + Double.hashCode(end);
    }
}
