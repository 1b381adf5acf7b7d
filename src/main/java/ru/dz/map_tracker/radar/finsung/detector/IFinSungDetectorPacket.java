/*
 * Implemented by packets that apply their own effect to a given FinsungDetector.
 */
package ru.dz.map_tracker.radar.finsung.detector;

public interface IFinSungDetectorPacket {
    void apply(FinsungDetector iam);
}
