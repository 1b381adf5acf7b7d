/*
 * Immutable scan range: a center frequency, a filter index, attenuation in dB, a mask flag and
 * three start/end frequency pairs.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import ru.dz.map_tracker.geo.Frequency;

record ScanRange(
    Frequency center,
    int filterIndex,
    int attenDb,
    boolean mask,
    Frequency maskk1start,
    Frequency mask1end,
    Frequency maskk2start,
    Frequency mask2end,
    Frequency maskk3start,
    Frequency mask3end
) { }
