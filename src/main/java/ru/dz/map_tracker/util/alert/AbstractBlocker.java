/*
 * Base for blockers attached to an owner. It records trigger and reset times and an active flag,
 * and leaves the actual adding and removing of the block to subclasses. It can also schedule its
 * own reset on a Swing timer.
 */
package ru.dz.map_tracker.util.alert;

import java.time.Instant;

import javax.swing.Timer;

import ru.dz.map_tracker.util.blocker.IBlockable;
import ru.dz.map_tracker.util.blocker.IBlocker;

/**
 *
 * @param <T> owner
 */
public abstract class AbstractBlocker<T extends IBlockable<? extends IBlocker>> implements IBlocker {
    private final String reason;
    private final T owner;
    private Instant triggerTime;
    private Instant resetTime;
    private Timer resetTimer;
    private boolean active = false;

    public AbstractBlocker( T owner, String reason ) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public T getOwner() {
        return owner;
    }

    @Override
    public void trigger() {
        triggerTime = Instant.now();
        active = true;
        addBlocker();
    }
    protected abstract void addBlocker();

    @Override
    public void reset() {
        resetTime = Instant.now();
        active = false;
        removeBlocker();
    }
    protected abstract void removeBlocker();

    /**
     * Resets the blocker automatically later
     * @param sec delay in seconds
     */
    public void resetAfter( int sec ) {
        // While a timer exists, further calls are ignored, even with a different delay.
        if( resetTimer != null ) {
            return;
        }
        // The Swing Timer delay is in milliseconds, so resetAfter(30) waits 30000 ms. The action
        // runs on the event dispatch thread.
        resetTimer = new Timer( 1000 * sec, event -> { stopOnTimer(); } );
        resetTimer.start();
    }

    private void stopOnTimer() {
        // A Swing Timer repeats by default, so it is stopped here to make the reset happen once.
        resetTimer.stop();
        reset();
    }

    @Override
    public boolean isTriggered() {
        return active;
    }

    @Override
    public Instant getTriggerTime() {
        return triggerTime;
    }

    public Instant getResetTime() {
        return resetTime;
    }


    @Override
    public String toString() {
        return owner.getDescription() + ": " + reason;
    }
}
