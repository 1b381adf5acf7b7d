package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.Main;

/**
 * Any physical or virtual device interconnection driver.
 * TODO: does not extend IDevice?
 */
public interface IProtocolDriver {
    /**
     * Property names used in change events for the running and connected states.
     */
    String RUNNING_PROPERTY = "running";
    String CONNECTED_PROPERTY = "connected";

    /**
     * Connection could be "opened" while not "running".
     * @return true if connection established / work begins
     */
    boolean isRunning();
    /**
     * @return true if connection established
     */
    boolean isConnected();

    /**
     * Open connection and immediately return. When connection is established,
     * set "running" to true and call "connected"
     * property change listeners.
     * Start polling or other cyclic operations if needed.
     */
    void startDriver();
    default boolean isStopped(){ return !isRunning(); }

    /**
     * Close connection and immediately return. When connection is lost,
     * set "running" to false and call "connected"
     * property change listeners.
     * Stop polling or other cyclic operations if running.
     */
    void stopDriver();
    /**
     * Registers stopDriver so that the driver is stopped through Main's stop hooks.
     */
    default void registerStopHook(){
        Main.registerStopHook(this::stopDriver );
    }


    /**
     * Not bean property!
     * @return driver name as a string, for display to user.
     */
    default String getName(){
        // Defaults to the class's simple name, so it is the same for every instance of a driver
        // class.
        return getClass().getSimpleName();
    }
    String getDeviceName();
}
