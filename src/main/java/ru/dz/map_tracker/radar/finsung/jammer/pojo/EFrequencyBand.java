package ru.dz.map_tracker.radar.finsung.jammer.pojo;

/**
 * Frequency bands of the jammer's channels. The device's band list is not known from the code;
 * the bands below are chosen here, and their names are what the jammer protocol sends as channel
 * ids.
 */
public enum EFrequencyBand {
    MHZ_433,
    MHZ_900,
    MHZ_1200,
    MHZ_1500,
    MHZ_2400,
    MHZ_5800
}
