/*
 * Identifies one chat message by the host that created it, the creation time cut to milliseconds
 * and a per-process serial number, all fixed when the object is built. equals, hashCode and
 * compareTo all use these same three fields, so ids that compare as 0 are also equal.
 */
package ru.dz.map_tracker.api.chat;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import ru.dz.map_tracker.api.pojo.HostId;

public class ChatMessageId implements Comparable<ChatMessageId> {
    private final String host = HostId.get();
    /**
     * Milliseconds, as the JSON form keeps them, so a received copy equals the original.
     */
    private final Instant time = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    /**
     * Serials come from one static counter shared by every id made in this JVM, so two ids created
     * in the same millisecond still differ. The static field is set up when the class loads,
     * before any instance initializer runs.
     */
    private final int serial = nextSerial.getAndIncrement();

    private static AtomicInteger nextSerial = new AtomicInteger();

    @Override
    public int hashCode() {
        return Objects.hash(host, serial, time);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ChatMessageId other = (ChatMessageId) obj;
        if (Objects.equals(host, other.host) &&
                serial == other.serial &&
                Objects.equals(time, other.time)) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(ChatMessageId o) {
        int res = 0;
        // Time comes first, so sorting gives creation order. Ties go to serial, then to host text;
        // for example, two ids with equal times and serials 4 and 5 are ordered by serial alone.
        res = time.compareTo(o.time);
        if (res != 0) return res;
        res = Integer.compare(serial, o.serial);
        if (res != 0) return res;
        return host.compareTo(o.host);
    }

    public boolean isFromLocalHost() {
        return host.equals(HostId.get());
    }

    public String getHost() { return host; }
    public Instant getTime() { return time; }
    public int getSerial() { return serial; }

    public boolean isFromHost(String h) { return h.equals(host); }

    @Override
    public String toString() {
        return "ChatMessageId [" + host + ", " + time + ", " + serial + "]";
    }

}
