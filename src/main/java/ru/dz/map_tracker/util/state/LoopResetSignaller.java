package ru.dz.map_tracker.util.state;

/**
 *  Signals a running helper loop that it has to exit.
 */
public class LoopResetSignaller
{
    private boolean resetLoop = false;

    /**
     * Kept until clearReset(), so a request made before the helper loop begins or after it ends
     * still counts.
     */
    public synchronized void triggerReset()
    {
        resetLoop = true;
    }

    /**
     * Called by the state loop when it switches to the requested state.
     */
    synchronized void clearReset()
    {
        resetLoop = false;
    }

    /**
     * Reading leaves the flag set; only clearReset() clears it.
     */
    synchronized boolean isReset()
    {
        return resetLoop;
    }
}
