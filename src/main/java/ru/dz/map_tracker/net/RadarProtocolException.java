/*
 * Checked exception for failures while parsing radar data; each constructor passes its arguments
 * unchanged to the matching Exception constructor.
 */
package ru.dz.map_tracker.net;

/**
 * Exception for all problems when parsing data from radar.
 */
public class RadarProtocolException extends Exception
{

    public RadarProtocolException()
    {
    }

    public RadarProtocolException(String message)
    {
        super(message);
    }

    public RadarProtocolException(Throwable cause)
    {
        super(cause);
    }

    public RadarProtocolException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Passing false for writableStackTrace skips filling in the stack trace when the exception is
     * built.
     */
    public RadarProtocolException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
