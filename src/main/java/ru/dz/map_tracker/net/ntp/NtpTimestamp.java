package ru.dz.map_tracker.net.ntp;

/**
 * NTP 64-bit timestamp: seconds since 1900-01-01 in the high 32 bits, binary fraction in the low 32.
 */
public class NtpTimestamp {
    /** Seconds from 1900-01-01 to 1970-01-01. */
    private static final long OFFSET_1900 = 2208988800L;

    private final long value;

    public NtpTimestamp(long javaMillis) {
        long seconds = Math.floorDiv(javaMillis, 1000L) + OFFSET_1900;
        long fraction = (Math.floorMod(javaMillis, 1000L) << 32) / 1000L;
        value = (seconds << 32) | fraction;
    }

    NtpTimestamp(long raw, boolean isRaw) {
        value = raw;
    }

    long getRaw() {
        return value;
    }

    public long getTimeMillis() {
        long seconds = value >>> 32;
        long fraction = value & 0xFFFFFFFFL;
        return (seconds - OFFSET_1900) * 1000L + ((fraction * 1000L + (1L << 31)) >>> 32);
    }
}
