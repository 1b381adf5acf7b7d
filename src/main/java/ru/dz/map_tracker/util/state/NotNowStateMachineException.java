package ru.dz.map_tracker.util.state;

/**
 * Action failure (rejection) because of current state machine state
 */
public class NotNowStateMachineException extends Exception
{
    /**
     * Thrown when an action is refused because of the machine's current state.
     */
    public NotNowStateMachineException( String message )
    {
        super( message );
    }

    public NotNowStateMachineException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
