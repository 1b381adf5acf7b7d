/*
 * Groups an IP string, a channel number and an enabled flag as one value.
 */
package ru.dz.map_tracker.radar.strizh;

public class StrizhSetEnabledCmdParameter {
    String ip;
    int channel;
    boolean enabled;
}
