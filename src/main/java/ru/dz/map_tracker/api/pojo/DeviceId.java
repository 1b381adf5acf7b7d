/*
 * Device identifier whose full form is "host.prefix.local". Two strings are kept: the full id,
 * which alone drives equality, hashing and ordering, and a visible id without the host part.
 */
package ru.dz.map_tracker.api.pojo;

public class DeviceId implements Comparable<DeviceId> {

    private final String id;
    private final String visibleId;

    public DeviceId(String prefix, int localId) {
        this(HostId.get(), prefix, localId);
    }

    /**
     * A string with exactly three dot-separated parts gets "prefix.local" as its visible id, so
     * "H.str.3" shows as "str.3". Any other string, including a prefix that contains a dot, is
     * shown whole.
     */
    public DeviceId(String src) {
        id = src;
        String[] spl = id.split("\\.");
        if( spl.length == 3 )
            visibleId = String.format("%s.%s",spl[1],spl[2]);
        else
            visibleId = id;
    }

    public DeviceId(String hostId, String prefix, int localId) {
        id = String.format( "%s.%s.%d", hostId, prefix, localId );
        visibleId = String.format( "%s.%d", prefix, localId );
    }

    public String getId() {
        return id;
    }
    public String getVisibleId() {
        return visibleId;
    }


    /**
     * Returns null unless the id splits into exactly three parts. getLocalId follows the same
     * rule.
     */
    public String getHostId() {
        String[] spl = id.split("\\.");
        if( spl.length == 3 )
            return spl[0];
        return null;
    }

    public String getLocalId() {
        String[] spl = id.split("\\.");
        if( spl.length == 3 )
            return spl[2];
        return null;
    }

    /**
     * Decided only by the start of the visible id.
     */
    public boolean isJammer() {
        if(
            visibleId.startsWith("str")
            || visibleId.startsWith("se")
            || visibleId.startsWith("piroed")
            || visibleId.startsWith("rhd")
        ) return true;
        return false;
    }

    @Override
    public String toString() { return id; }

    /**
     * Only the full id is compared. Ids built through different constructors are equal when their
     * strings match.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DeviceId) {
            DeviceId id = (DeviceId) obj;
            return id.id.equals(this.id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int compareTo(DeviceId o) {
        return id.compareTo(o.id);
    }
}
