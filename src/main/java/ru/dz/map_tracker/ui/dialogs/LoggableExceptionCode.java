package ru.dz.map_tracker.ui.dialogs;

/**
 * Functional interface to represent code that can throw some kind of exception, including Java Error's.
 * {@see Runnable}. No extra features, just documenting intention.
 */
@FunctionalInterface
public interface LoggableExceptionCode {
    /**
     * Run the code
     */
    void execute() throws Throwable;
}
