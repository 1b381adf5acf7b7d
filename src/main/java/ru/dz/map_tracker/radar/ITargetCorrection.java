/*
 * Supplies target height and EDA corrections for tracker data, and provides one shared neutral
 * instance.
 */
package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.geo.GeoDistance;

/**
 * Something that can be used to correct tracker data from any source
 */
public interface ITargetCorrection {

    /**
     * One shared instance, also returned by getNullCorrection, giving zero metres of height
     * correction and an EDA correction of 1.0.
     */
    ITargetCorrection nullCorrection = new ITargetCorrection() {
        @Override
        public GeoDistance getTargetHeightCorrection() {
            return GeoDistance.fromMeters(0.0);
        }
        @Override
        public double getTargetEdaCorrection() {
            return 1.0;
        }
    };

    GeoDistance getTargetHeightCorrection();
    double getTargetEdaCorrection();

    static ITargetCorrection getNullCorrection() {
        return nullCorrection;
    }
}
