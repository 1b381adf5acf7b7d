/*
 * Makes action identifiers of the form "hostId:counter". The host part comes from HostId and the
 * counter is a per-process value derived from the clock.
 */
package ru.dz.map_tracker.api.pojo;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicLong;

public class ActionId {

    static String macAddress = HostId.get();

    public String getId() {
        return id;
    }

    private final String id;

    public ActionId() {
        id = generate();
    }

    private static AtomicLong lastEm = new AtomicLong(0);

    private synchronized String generate() {
        long em = Instant.now().toEpochMilli();
        // If the clock has not passed the last value, the new value is the last one plus one. Two
        // calls within millisecond 1000 therefore give 1000 and 1001, so ids never repeat within a
        // process.
        long ino = lastEm.updateAndGet(v -> {
            if( v < em ) return em;
            return v + 1;
        });
        return String.format( "%s:%d", macAddress, ino );

    }

}
