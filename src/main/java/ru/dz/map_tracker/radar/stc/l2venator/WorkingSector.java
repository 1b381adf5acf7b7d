/*
 * Holds one detector working sector: an id, angle and azimuth in whole degrees, a band, and
 * minimum and maximum distance in metres. The angles are stored as ints and wrapped into Azimuth
 * on each read, and a shared comparator orders sectors by id.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import java.util.Comparator;

import ru.dz.map_tracker.geo.Azimuth;

public class WorkingSector {
    String id;
    
    int angle;
    int azimuth;

    int band;

    int maxDistanceM;
    int minDistanceM;

    public Azimuth getAngle() { return Azimuth.fromDegrees(angle); }
    public Azimuth getAzimuth() { return Azimuth.fromDegrees(azimuth); }

    @Override
    public String toString() {
        return String.format("WorkingSector [id=%s, band=%s, maxDistanceM=%s, minDistanceM=%s, angle()=%s, azimuth()=%s]", id, band,
                maxDistanceM, minDistanceM, getAngle().toDegreesCw(), getAzimuth().toDegreesCw());
    }
    /**
     * Compares ids with String.compareTo, so the order is lexicographic ("10" sorts before "9"),
     * and a null id throws NullPointerException.
     */
    private static Comparator<WorkingSector> idc = new Comparator<WorkingSector>() {
        @Override
        public int compare(WorkingSector o1, WorkingSector o2) {
            return o1.id.compareTo(o2.id);
        }
    };
    public static Comparator<WorkingSector> getIdComparator() { return idc; }
}
