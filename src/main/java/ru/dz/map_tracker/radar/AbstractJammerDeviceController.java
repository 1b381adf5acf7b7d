package ru.dz.map_tracker.radar;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.BooleanDeviceCommand;
import ru.dz.map_tracker.map.DetectorBlockReason;

public abstract class AbstractJammerDeviceController extends AbstractDeviceController {
    private final AbstractJammer iam;
    private Instant jamStarted;

    public AbstractJammerDeviceController(AbstractJammer iam) {
        super(iam);
        this.iam = iam;
    }

    public AbstractJammer getPOwner() {
        return iam;
    }

    /**
     * Only the master instance enforces the auto-stop, so a replica never switches off the jammer
     * by itself.
     */
    public void onTimer() {

        if (!iam.isMasterMode()) return;

        boolean stopJammer = false;
        synchronized (this) {// чтобы jamStarted не менялся прямо посреди сравнения
            if (jamStarted != null) {

                long secondsSinceJamStart = jamStarted.until(Instant.now(), ChronoUnit.SECONDS);
                // Strictly greater: with the default of 30, the stop happens on the first tick
                // where at least 31 whole seconds have passed.
                stopJammer = (secondsSinceJamStart > iam.getJammerAutostopTime());

            }
        }
        if (stopJammer) {
            logEvent(" Автоматическое отключение подавления по времени");
            // Goes through the command path so that observers and replicas see the stop as well.
            cmdJammer(false);
        }
    }

    /**
     * A null start time means the jammer is off, so the toggle asks for the opposite state; it
     * calls executeJammer directly and does not update the start time or the detector block.
     */
    private void executeToggle() {
        executeJammer(jamStarted == null);
    }

    private final ActionDeviceCommand toggleJammerCmd = new ActionDeviceCommand(getOwner(), "toggleJammer", this::executeToggle);

    public void cmdToggleJammer() { // For button which always switch state
        logEvent("Режим подавления - переключение");
        toggleJammerCmd.execute();
    }

    protected abstract void executeJammer(boolean b);


    /**
     * Local function for replica change of jammer
     * @param b - state of jammer - is it on or off?
     */
    private void localExecuteJammerOnOff(boolean b) {
        // The start time is set before the hardware call, so the auto-stop timer starts counting
        // even if executeJammer fails.
        jamStarted = b ? Instant.now() : null;
        disableDetectors(b);
        executeJammer(b);
    }

    /** Remote call for jammer state as Boolean set by Replicant */
    private final BooleanDeviceCommand jammerCmd = new BooleanDeviceCommand(getOwner(), "jammer", this::localExecuteJammerOnOff);

    public synchronized void cmdJammer(boolean on) { // For buttons in UI, replica, driver, etc
        logEvent("Режим подавления " + on);
        jammerCmd.execute(on);
    }

    private DetectorBlockReason block;

    /**
     * The block reason is created lazily on first use and then reused, so on and off calls act on
     * the same block.
     */
    private void disableDetectors(boolean isOn) {
        if (block==null) {

            block = new DetectorBlockReason(getOwner().getName());
        }
        if (isOn) {
            block.trigger();
        } else {
            block.reset();
        }
    }


}
