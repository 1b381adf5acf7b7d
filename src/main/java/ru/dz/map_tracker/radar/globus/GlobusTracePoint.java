/*
 * Builds one radar trace point from a DOM element whose child elements each hold one numeric text
 * value. The constructor walks the children and passes each name/value pair to loadOne, which
 * parses the number and stores it in the matching field. Names it does not know are still parsed
 * as numbers but otherwise ignored, and fields that are never present stay at zero or null. equals
 * and hashCode cover all six fields, so a caller can tell whether a point that is reported again
 * has changed.
 */
package ru.dz.map_tracker.radar.globus;

import java.time.Instant;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class GlobusTracePoint extends AbstractDomRecord {
    private static final Logger log = Logger.getLogger(GlobusTracePoint.class.getName());

    private double distance;
    private double azimuth;
    private double speed;
    private double height;
    private double magnitude;
    private Instant time;


    public double getDistance() {
        return distance;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getSpeed() {
        return speed;
    }

    public double getHeight() {
        return height;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public Instant getTime() {
        return time;
    }

    public GlobusTracePoint(Node trace) {
        NodeList children = trace.getChildNodes();

        if( log.isLoggable(Level.FINE) )
            log.fine("TracePoint = '"+trace+"'");

        int len = children.getLength();
        for (int i = 0; i < len; i++) {
            Node n = children.item(i);
            String name = n.getNodeName();

            // Only the first child node supplies the value. Nodes with no children, such as empty
            // elements or the whitespace text between elements, are skipped.
            Node pn = n.getChildNodes().item(0);
            if( pn == null ) continue;
            String value = pn.getNodeValue();

            loadOne(name, value);
        }
    }

    private void loadOne(String name, String value) {
        if (log.isLoggable(Level.FINEST)) {
            log.finest(String.format("%s = '%s'", name, value));
        }

        // A comma decimal separator is turned into a dot. Text that is not a number throws
        // NumberFormatException out of the constructor.
        double val = Double.parseDouble(value.replace(",","."));

        switch (name) {
            case "distance":
                distance = val;
                break;

            case "azimuth":
                // Stores π − val wrapped into [−π, π], since 3π is π plus one full turn; e.g. val
                // = π/4 gives 2.75π, and the remainder by 2π leaves 3π/4.
                azimuth = Math.IEEEremainder( Math.PI*3 - val, 2 * Math.PI);
                break;

            case "speed":
                speed = val;
                break;

            case "height":
                height = val;
                break;

            case "magnitude":
                magnitude = val;
                break;

            case "time":
                // The value is taken as seconds with a fraction, and truncating after scaling
                // keeps millisecond precision; e.g. 1.2345 becomes 1234 ms after the epoch.
                time = Instant.ofEpochMilli((long)(val * 1000));
                break;

        }
    }

    @Override
    public String toString() {
        return String.format("dist %f azim %f", distance, azimuth);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlobusTracePoint that = (GlobusTracePoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from −0.0.
        // TracesDomParser uses this method to decide whether a point was modified.
        return Double.compare(distance, that.distance) == 0 && Double.compare(azimuth, that.azimuth) == 0 && Double.compare(speed, that.speed) == 0 && Double.compare(height, that.height) == 0 && Double.compare(magnitude, that.magnitude) == 0 && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(distance, azimuth, speed, height, magnitude, time);
    }

}
