/*
 * Wraps a LocalDateTime and reads or writes it as a packed field: a 2-byte year, then single bytes
 * for month, day, hour, minute and second, then a 2-byte fraction. Decoding and encode use the
 * same field order and the buffer's current byte order. The no-argument constructor captures the
 * current time.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.Month;

public class PacketDateTime {

    private final LocalDateTime value;

    public PacketDateTime() {
        this(LocalDateTime.now());
    }

    public PacketDateTime(LocalDateTime dt) {
        value = dt;
    }

    /** OUCH! Endian?  */
    public PacketDateTime(ByteBuffer bb) {

        // The masks read the fields as unsigned, so 0xFFFF gives year 65535 rather than -1, and
        // each byte field gives 0 to 255.
        int year = bb.getShort() & 0xFFFF;
        var month = Month.of( bb.get() & 0xFF );
        int dayOfMonth = bb.get() & 0xFF;
        int hour = bb.get() & 0xFF;
        int minute = bb.get() & 0xFF;
        int second = bb.get() & 0xFF;
        // The last field is milliseconds: 500 becomes 500000000 ns. Month 0 or 13 throws from
        // Month.of.
        int nanoOfSecond = ( bb.getShort() & 0xFFFF ) * 1_000_000;
        value = LocalDateTime.of( year, month, dayOfMonth, hour, minute, second, nanoOfSecond );
    }

    public LocalDateTime getValue() {
        return value;
    }

    public void encode(ByteBuffer buf) {
        // A year above 32767 wraps in this cast but still decodes back: 40000 is written as -25536
        // and masked back to 40000.
        buf.putShort((short) value.getYear());
        buf.put((byte) value.getMonth().getValue());
        buf.put((byte) value.getDayOfMonth());
        buf.put((byte) value.getHour());
        buf.put((byte) value.getMinute());
        buf.put((byte) value.getSecond());
        // Mirrors the decoder: 11 bytes total, nanoseconds truncated to milliseconds, so 1999999 ns
        // encodes as 1.
        buf.putShort((short) (value.getNano()/1_000_000));
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
