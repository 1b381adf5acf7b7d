package ru.dz.map_tracker.radar.finsung.detector;

/**
 * Identifies a detector band by its frequency and count, so the control panel can find a band's
 * widgets again when the device reports the same bands with other gains.
 */
record BandId(float frequency, int count) {

    BandId(FinSungBand band) {
        this(band.getFrequency(), band.getCount());
    }
}
