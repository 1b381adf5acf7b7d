package ru.dz.map_tracker.pipe;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractPump implements Runnable {
    /**
     * Volatile so that a shutDown call from another thread is seen by the loop thread.
     */
    volatile boolean run = true;

    public void shutDown() {
        run = false;
    }

    public boolean isRunning() {
        return run;
    }


    @Override
    public void run() {
        try {
            // Any exception from start or a step ends the loop for good, but stop still runs once.
            start();
            while( run ) executeStep();
        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
        } finally {
            stop();
        }
    }

    /**
     * Do whatever actions you need in the loop. Will be called repeatedly.
     */
    protected abstract void executeStep();

    /**
     * Prepare step. Will happen once on the start of the loop.
     * @throws Exception
     */
    protected abstract void start() throws Exception;

    /**
     * Stop cleanup. Will happen once at the end of the loop.
     */
    protected abstract void stop();
}
