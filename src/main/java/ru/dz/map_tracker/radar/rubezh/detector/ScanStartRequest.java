/*
 * Outgoing packet with id 3 and a one-byte body: 0x12 to start scanning, 0x00 otherwise. The
 * protocol sends it for both start and pause.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

public class ScanStartRequest implements IAbstractOutgoingPacket {
    private final boolean start;

    public ScanStartRequest(boolean start) {
        this.start = start;
    }

    @Override
    public int getId() { return 0x03; }

    @Override
    public byte[] getData() {
        byte [] body = {(byte)(start ? 0x12 : 0x00)};
        return body;
    }
}
