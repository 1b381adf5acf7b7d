/*
 * Reads a target-lost record body: a little-endian int target id followed by a double time, 12
 * bytes in all. A shorter body raises BufferUnderflowException, which decode reports as a protocol
 * exception.
 */
package ru.dz.map_tracker.radar.ckb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CkbProtocolTargetLostRecord extends CkbProtocolRecord {

    private int id;
    private double time;

    public CkbProtocolTargetLostRecord(int nPacket, byte[] data) {
        super(nPacket);

        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        id = buf.getInt();
        time = buf.getDouble();
    }


    public int getId() {
        return id;
    }

    public double getTime() {
        return time;
    }

}
