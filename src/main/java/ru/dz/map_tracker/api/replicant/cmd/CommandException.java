package ru.dz.map_tracker.api.replicant.cmd;

/**
 * An OperatorAction that no command of the device accepts.
 */
public class CommandException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandException(String message) {
        super(message);
    }

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
