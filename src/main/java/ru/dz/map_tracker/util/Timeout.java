/*
 * Counts whole seconds since the last reset or forward move, and reports a timeout once that count
 * goes past the limit set in the constructor.
 */
package ru.dz.map_tracker.util;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

public class Timeout {
    private final int timeout;
    
    private Instant lastUpdateTime = Instant.now();
    
    public Timeout( int seconds ) {
        this.timeout = seconds;
    }
    
    public void reset() {
        lastUpdateTime = Instant.now();
    }
    
    /**
     * Moves the reference time only forward, so an older timestamp can never lengthen the elapsed
     * time.
     */
    public void setForward( Instant t ) {
        if( t.isAfter( lastUpdateTime ) ) {
            lastUpdateTime = t;
        }
    }
    
    public long getElapsedTime() {
        return lastUpdateTime.until(Instant.now(),ChronoUnit.SECONDS); 
    }
    public boolean isTimedOut() {
        // The test is strictly greater. With a 5-second limit, 5 elapsed seconds is not yet a
        // timeout, but 6 is.
        if( getElapsedTime() > timeout ) {
            return true;
        }
        return false;
    }
}
