package ru.dz.map_tracker.net.ntp;

import java.nio.ByteBuffer;

/**
 * The 48-byte NTP v3 packet (RFC 1305 / RFC 4330); a new packet is a client request (mode 3).
 */
public class NtpPacket {
    private static final int SIZE = 48;

    private byte liVnMode = (0 << 6) | (3 << 3) | 3; // no leap warning, version 3, client
    private byte stratum, poll, precision;
    private int rootDelay, rootDispersion, referenceId;
    private NtpTimestamp referenceTimestamp = new NtpTimestamp(0, true);
    private NtpTimestamp originateTimestamp = new NtpTimestamp(0, true);
    private NtpTimestamp receiveTimestamp = new NtpTimestamp(0, true);
    private NtpTimestamp transmitTimestamp = new NtpTimestamp(0, true);

    public NtpPacket() {
    }

    public NtpPacket(ByteBuffer b) {
        liVnMode = b.get();
        stratum = b.get();
        poll = b.get();
        precision = b.get();
        rootDelay = b.getInt();
        rootDispersion = b.getInt();
        referenceId = b.getInt();
        referenceTimestamp = new NtpTimestamp(b.getLong(), true);
        originateTimestamp = new NtpTimestamp(b.getLong(), true);
        receiveTimestamp = new NtpTimestamp(b.getLong(), true);
        transmitTimestamp = new NtpTimestamp(b.getLong(), true);
    }

    public void setTransmitTimestamp(NtpTimestamp t) {
        transmitTimestamp = t;
    }

    public NtpTimestamp getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public NtpTimestamp getTransmitTimestamp() {
        return transmitTimestamp;
    }

    public byte[] asByteArray() {
        ByteBuffer b = ByteBuffer.allocate(SIZE);
        b.put(liVnMode).put(stratum).put(poll).put(precision);
        b.putInt(rootDelay).putInt(rootDispersion).putInt(referenceId);
        b.putLong(referenceTimestamp.getRaw()).putLong(originateTimestamp.getRaw());
        b.putLong(receiveTimestamp.getRaw()).putLong(transmitTimestamp.getRaw());
        return b.array();
    }
}
