/*
 * Rotation modes passed in the radar's set-mode command.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

public enum KunRadarRotationMode {
    Stopped,
    TurnIn2Sec,
    TurnIn4Sec,
}
