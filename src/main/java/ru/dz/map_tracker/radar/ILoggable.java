/*
 * Receives event messages. getStub returns a logger that prints each message to standard output,
 * and stats keeping is off by default.
 */
package ru.dz.map_tracker.radar;

public interface ILoggable {
    void logEvent(String s);

    default boolean isKeepStats(){ return false; }

    static ILoggable getStub(){
        return new ILoggable() {
            @Override
            public void logEvent(String s) {
                System.out.println(s);
            }
        };
    }
}
