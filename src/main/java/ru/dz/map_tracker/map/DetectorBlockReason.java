/*
 * A named reason for blocking detectors that registers itself with the main frame's block
 * controller when triggered and withdraws when reset.
 */
package ru.dz.map_tracker.map;

import java.time.Instant;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.util.blocker.IBlocker;

public class DetectorBlockReason implements IBlocker {

    private final String reason;

    public DetectorBlockReason(String reason) {
        this.reason = reason;
    }

    private Instant triggerTime = null;
    private boolean active = false;

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public DetectorBlockController getOwner() {
        return GlobalState.getMf().detectorBlockController;
    }

    @Override
    public void trigger() {
        triggerTime = Instant.now();
        active = true;
        getOwner().addBlocker(this);
    }

    @Override
    public Instant getTriggerTime() {
        return triggerTime;
    }

    @Override
    public void reset() {
        // The trigger time is kept after reset; it is null only until the first trigger.
        active = false;
        getOwner().removeBlocker(this);
    }

    @Override
    public boolean isTriggered() {
        return active;
    }

}
