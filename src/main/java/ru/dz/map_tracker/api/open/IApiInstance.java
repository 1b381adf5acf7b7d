package ru.dz.map_tracker.api.open;

/**
 * Instance of open API, could be started or stopped.
 */

public interface IApiInstance {
    /**
     * Start it up!
     */
    public void doStart();

    /**
     * Stop it!
     */
    public void doStop();

    /**
     * Did any of it run?
     */
    boolean isRunning();

    String getName();
}
