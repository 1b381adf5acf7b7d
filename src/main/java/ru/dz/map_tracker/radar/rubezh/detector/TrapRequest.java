/*
 * Outgoing packet with id 5 and a one-byte body: 0x1f when starting, 0x00 otherwise. It is sent by
 * sendStartTraps.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

public class TrapRequest implements IAbstractOutgoingPacket {
    private final boolean start;

    public TrapRequest(boolean start) {
        this.start = start;
    }

    @Override
    public int getId() { return 0x05; }

    @Override
    public byte[] getData() {
        byte [] body = {(byte)(start ? 0x1f : 0x00)};
        return body;
    }

}
