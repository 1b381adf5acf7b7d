/*
 * Checked exception for access-rights failures; each constructor passes its arguments straight to
 * Exception, and the last one also controls suppression and stack-trace capture.
 */
package ru.dz.map_tracker.util.auth;

public
class AccessRightsException extends Exception
{

    public              AccessRightsException()
    {
        super();
    }

    public              AccessRightsException(String message)
    {
        super(message);
    }

    public              AccessRightsException(Throwable cause)
    {
        super(cause);
    }

    public              AccessRightsException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public              AccessRightsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
