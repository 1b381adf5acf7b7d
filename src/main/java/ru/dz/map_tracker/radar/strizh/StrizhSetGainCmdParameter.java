/*
 * Groups an IP string, a channel number and an integer gain as one value.
 */
package ru.dz.map_tracker.radar.strizh;

public class StrizhSetGainCmdParameter {
    String ip;
    int channel;
    int gain;
}
