/*
 * Pairs one frequency band with its enabled flag; both fields are package-visible and mutable.
 */
package ru.dz.map_tracker.radar.finsung.jammer;

import ru.dz.map_tracker.radar.finsung.jammer.pojo.EFrequencyBand;

class FinsungJammerChannelEnable {
    EFrequencyBand id;
    boolean enabled;

    public FinsungJammerChannelEnable(EFrequencyBand id, boolean chEnabled) {
        this.id = id;
        enabled = chEnabled;
    }
}
