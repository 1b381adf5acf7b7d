/*
 * Identifies a target by the device it came from and an id string. Ids are parsed once as hex,
 * then decimal, so numeric ids can be ordered by value, while equals and hashCode use only the
 * source and the id text.
 */
package ru.dz.map_tracker.api.pojo;

public class TargetId implements Comparable<TargetId> {
    private final DeviceId source;
    private final String id;
    /**
     * Cached parse result used by compareTo; the transient fields are left out of Java
     * serialization.
     */
    private transient boolean idIsInteger;
    private transient int integerId;

    public TargetId( DeviceId source, String id) {
        this.source = source;
        this.id = id;
        parseIntId();
    }
    public TargetId( DeviceId source, int id) {
        this.source = source;
        // Stored as hex text, e.g. 255 becomes "ff", which parseIntId would read back as 255.
        this.id = Integer.toHexString(id);
        this.integerId = id;
        this.idIsInteger = true;
    }

    /**
     * Hex is tried first, so "10" means 16; decimal is reached only when hex fails, e.g.
     * "99999999" overflows an int as hex but parses as decimal.
     */
    private void parseIntId() {
        try {
            integerId = Integer.parseInt(id, 16);
            idIsInteger = true;
            return;
        } catch (NumberFormatException ignored) {
        }
        try {
            integerId = Integer.parseInt(id, 10);
            idIsInteger = true;
        } catch (NumberFormatException ignored) {
            integerId = 0;
            idIsInteger = false;
        }
    }

    @Override
    public boolean equals( Object other ) {
        if( other instanceof TargetId ti ) {
            // Compares id text, so "0a" and "a" are different ids even though both parse to 10.
            return ti.source.equals(source) && ti.id.equals(id);
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return source.hashCode()+id.hashCode();
    }

    @Override
    public int compareTo(TargetId o) {
        int  c = source.compareTo( o.source );
        if( c == 0)  {
            // Numeric ids order by value, e.g. "9" before "a"; numeric ids sort before non-numeric
            // ones, and two non-numeric ids use plain string order.
            if( idIsInteger && o.idIsInteger ) {
                c = Integer.compare(integerId, o.integerId);
            } else if( idIsInteger != o.idIsInteger ) {
                c = idIsInteger ? -1 : 1;
            } else {
                c = id.compareTo(o.id);
            }
        }
        return c;
    }

    public DeviceId getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public String toString() {
        // Same text the TargetEvent constructor for updates uses as its object name.
        return source.getVisibleId()+":"+id;
    }
}
