package ru.dz.map_tracker.radar;

/**
 * A generic jammer. Always a detector...
 */
public interface IJammerDevice extends IDetectorDevice {

    /**
     * These repeat the IDetectorDevice constants with the same values, so each name resolves
     * unambiguously on this interface.
     */
    int TIMER_PERIOD = 100; // timer period, ms
    String ICON_NAME="rep-30.png";

    void cmdJammer( boolean b );
    void cmdToggleJammer();

    void setAlertEnabled(boolean b);
    boolean isAlertEnabled();
    void recreateAlert();
    void acknowledgeAlert();

}
