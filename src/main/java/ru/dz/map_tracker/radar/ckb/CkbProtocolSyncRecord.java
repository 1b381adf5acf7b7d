/*
 * Reads a sync record body, which is one byte of restart flag followed by a little-endian double
 * time.
 */
package ru.dz.map_tracker.radar.ckb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class CkbProtocolSyncRecord extends CkbProtocolRecord {

    private int restart;
    private double time;

    public CkbProtocolSyncRecord(int nPacket, byte[] data) {
        super(nPacket);

        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        // The byte is read signed, but any nonzero value, negative included, counts as a restart
        // in isRectart.
        restart = buf.get();
        time = buf.getDouble();

    }


    public boolean isRectart() {
        if( restart != 0)
            return true;
        return false;
    }
    public double getTime() {
        return time;
    }


}
