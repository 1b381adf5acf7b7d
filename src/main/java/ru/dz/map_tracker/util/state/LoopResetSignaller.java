package ru.dz.map_tracker.util.state;

/**
 *  Signals a running helper loop that it has to exit.
 */
public class LoopResetSignaller
{
    private boolean inLoop = false;
    private boolean resetLoop = false;

    /**
     * A reset with no loop running is lost, so the next loop does not exit at once.
     */
    public synchronized void triggerReset()
    {
        resetLoop = inLoop;
    }

    synchronized void loopStart()
    {
        inLoop = true;
        resetLoop = false;
    }

    synchronized void loopStop()
    {
        inLoop = false;
        resetLoop = false;
    }

    /**
     * Reading clears the flag, so each reset is reported only once.
     */
    synchronized boolean isReset()
    {
        boolean v = resetLoop;
        resetLoop = false;
        return v;
    }
}
