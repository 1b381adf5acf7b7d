/*
 * Marks the detector's reboot acknowledgement, and applying it only writes a confirmation line to
 * the radar's event log.
 */
package ru.dz.map_tracker.radar.finsung.detector;

public class FinSungRebootAnswer implements IFinSungDetectorPacket {
    @Override
    public void apply(FinsungDetector iam) {
        iam.logEvent("Подтверждение запроса на перезагрузку");
    }

    @Override
    public String toString() {
        return "Reboot answer";
    }
}
