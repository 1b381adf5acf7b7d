/*
 * Adds alert control, detection pause and shared constants (a 100 ms timer period, an icon file
 * name) to a device. The comment-taking acknowledge and reset defaults only pass a message to the
 * device's logEvent, so an implementor must override them for anything to happen.
 */
package ru.dz.map_tracker.radar;

public interface IDetectorDevice extends IDevice {

    int TIMER_PERIOD = 100; // timer period, ms
    String ICON_NAME="rep-30.png";

    void setAlertEnabled(boolean b);
    boolean isAlertEnabled();
    void recreateAlert();
    @Deprecated
    void acknowledgeAlert();

    // Default implementations only log that the action is not supported
    default void acknowledgeAlert(String actionComment){
        logEvent("acknowledgeAlert is not implemented for "+ this.getClass().getSimpleName()+"; comment lost: "+actionComment);
    }
    default void resetAlert(String actionComment){
        logEvent("resetAlert is not implemented for "+ this.getClass().getSimpleName()+"; comment lost: "+actionComment);
    }

    void pauseDetection(boolean b);

}
