package ru.dz.map_tracker.radar;

/**
 * Something withs start() / stop() methods.
 * See also IDevice.
 */
public interface IStartStop {

    /**
     *
     * @return true if start() was called and after that stop() wasn't
     *
     *
     */
    boolean isActive();

    /**
     * Unlike isActive, this reports whether the job is actually running, which may lag behind
     * start() or stop().
     */
    boolean isRunning();


    /**
     * Start job.
     * May return immediately.
     * Activity state is notified via property change with getName() name if used.
     */
    void start();

    /**
     * Stop job.
     * May return immediately.
     * Activity state is notified via property change with getName() name if used.
     */
    void stop();


    /**
     * Used to determine listeners owner.
     * Should be Unique if used for multiple listeners.
     * Optional, can be "" or any other constant.
     * @return this SS name
     */
    String getName();

}
