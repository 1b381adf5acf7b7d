/*
 * Identifies one alert activation by pairing a counter shared across the process with the host id.
 * Equal numbers from different hosts therefore stay distinct, and equality and hashing use both
 * fields.
 */
package ru.dz.map_tracker.util.alert;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import ru.dz.map_tracker.api.pojo.HostId;

public class AlertId {
    private static transient AtomicInteger next = new AtomicInteger(0);
    private final int id;
    private final String host = HostId.get();
    public AlertId() {
        // Atomic across threads. The first id gets 0, the next 1, and so on.
        id = next.getAndIncrement();
    }
    @Override
    public int hashCode() {
        return Objects.hash(host, id);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AlertId other = (AlertId) obj;
        if( Objects.equals(host, other.host) && id == other.id )
            return true;
        else
            return false;
    }
    @Override
    public String toString() {
        return "AlertId " + id + "@" + host;
    }
}
