/*
 * Holds one target report of the binary radar protocol: id, position in radians, height, speed,
 * direction, type, size, a new flag and a time in seconds. A record is built either by decoding a
 * record body or from a TargetUpdate. It goes out again through encode, which lets the base class
 * add the header and framing, or through toTargetUpdate. The decoding constructor and encode must
 * read and write the fields in the same order and widths.
 */
package ru.dz.map_tracker.radar.ckb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;

public class CkbProtocolDataRecord extends CkbProtocolRecord implements TargetTypes {


    private final int id;
    private final double lat; // radians
    private final double lon; // radians
    private final int height;
    private final short speed;
    private final double direction;
    private final int type;
    private final double size;

    private final int _new;

    private final double time;

    public CkbProtocolDataRecord(int nPacket, byte[] data) {
        super(nPacket);

        // The body is little-endian: int id, double lat, double lon, int height, short speed,
        // double direction, byte type, double size, byte new flag, double time, which is
        // 4+8+8+4+2+8+1+8+1+8 = 52 bytes. A shorter body raises BufferUnderflowException, which
        // decode turns into a protocol exception.
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();

        id = buf.getInt();
        lat = buf.getDouble();
        lon = buf.getDouble();
        height = buf.getInt();
        speed = buf.getShort();
        direction = buf.getDouble();

        // The 0xFF mask reads the byte as unsigned, so 0x80 gives 128 rather than -128. The same
        // applies to _new below.
        type = 0xFF & buf.get();

        size = buf.getDouble();

        _new = 0xFF & buf.get();

        time = buf.getDouble();
    }

    public CkbProtocolDataRecord(TargetUpdate<?> update, int nPacket) {
        super(nPacket);

        id = tryToParse( update.getId().getId() );

        // Latitude and longitude use the same degrees-to-clockwise-radians conversion as
        // direction, and toTargetUpdate applies the reverse.
        lat = Azimuth.fromDegrees(update.getLat()).toRadiansCw();
        lon = Azimuth.fromDegrees(update.getLon()).toRadiansCw();
        height = (int) update.getHeight();
        // The cast drops the fractional part, so 12.9 m/s is sent as 12.
        speed = (short) update.getSpeed().toMetersPerSecond();
        direction = update.getDirection().toRadiansCw();

        type = update.getType();

        size = update.getSize();
        _new = 0;

        // Epoch milliseconds become fractional seconds, so 1500 ms gives 1.5.
        time = update.getTime().toEpochMilli() / 1000.0;
    }

    /**
     * These are static, so every record shares one numbering of non-numeric ids, starting at
     * 10000.
     */
    private static int nextId = 10000;
    private static Map<String,Integer> idMap = new HashMap<>();

    /** Protocol uses int id, but we can have String id. So we use this
     * function to convert one to another.
     * */
    private int tryToParse(String sid) {
        boolean nodigit = false;
        // The scan stops at the first non-digit found from the end. An id of only digits, such as
        // "42", is parsed directly to 42. An id such as "AB1" or "-5" goes to the map, where the
        // first such string gets 10000, the next 10001, and a repeated string gets its earlier
        // number.
        for( int i = sid.length()-1; i >= 0; i-- ) {
            if( !Character.isDigit( sid.charAt(i) ) ) {
                nodigit = true;
                break;
            }
        }
        if( ! nodigit ) {
            return Integer.parseInt(sid);
        }

        return idMap.computeIfAbsent( sid, key -> nextId++ );
    }


    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getHeight() {
        return height;
    }

    public short getSpeed() {
        return speed;
    }

    public double getDirection() {
        return direction;
    }

    public int getType() {
        return type;
    }

    public double getSize() {
        return size;
    }

    public boolean isNew() {
        if( _new != 0 )
            return true;
        return false;
    }

    public double getTime() {
        return time;
    }

    public byte[] encode() {
        // The 52-byte body fits well inside 256 bytes, and only the bytes actually written are
        // copied out below.
        ByteBuffer buf = ByteBuffer.allocate(256);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();

        buf.putInt(id);
        buf.putDouble(lat);
        buf.putDouble(lon);
        buf.putInt(height);
        buf.putShort(speed);
        buf.putDouble(direction);

        // Only the low 8 bits of type are sent, matching the unsigned single-byte read in the
        // decoding constructor.
        buf.put( (byte) type );

        buf.putDouble(this.size);

        buf.put((byte) _new  );

        buf.putDouble(time);

        // This local size hides the field, which is why the field is written above as this.size.
        int size = buf.position();
        byte[] content = Arrays.copyOf(buf.array(), size);

        return super.encode(content, DATA_RECORD);
    }

    public TargetUpdate<?> toTargetUpdate(DeviceId rid, ITargetCorrection correction) {
        // The id goes back as decimal text, so a string id that was mapped comes back as its
        // number, for example "AB1" as "10000".
        TargetUpdateBuilder<?> builder = new TargetUpdateBuilder<>( new TargetId(rid, "" + getId()), correction);
        builder.setLat( Azimuth.fromRadians(lat).toDegreesCw() );
        builder.setLon(Azimuth.fromRadians(lon).toDegreesCw());
        builder.setHeight(getHeight());
        builder.setSpeed(Speed.fromMetersPerSecond(getSpeed()));
        builder.setDirection(Azimuth.fromRadians(getDirection()));
        builder.setType(getType());
        builder.setSize(getSize());
        // Seconds are turned back into milliseconds, and the long cast truncates any part below a
        // millisecond.
        builder.setTime(Instant.ofEpochMilli((long) (getTime() * 1000)));

        return builder.build();
    }
}
