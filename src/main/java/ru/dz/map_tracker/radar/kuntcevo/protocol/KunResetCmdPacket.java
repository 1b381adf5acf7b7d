/*
 * Builds the target reset command, descriptor 5, with a three-byte payload: a locator number byte
 * followed by the target id as a little-endian 16-bit value.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KunResetCmdPacket implements IAbstractOutgoingKunPacket {


    private int locatorNumber = 0;
    private final int targetId;

    /**
     * CTOR
     *
     * @param locatorNumber
     * @param targetId
     */
    private KunResetCmdPacket(int locatorNumber, int targetId) {
        this.locatorNumber = locatorNumber;
        this.targetId = targetId;
    }


    @Override
    public KunGenericRadarPacket encode() {
        var bb = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        // Both values are truncated by the casts. A locator of 300 becomes 44, and a target id of
        // 70000 becomes 4464.
        bb.put( (byte) locatorNumber );
        bb.putShort( (short) targetId );
        var gp = new KunGenericRadarPacket(TARGET_RESET_CMD_DESCRIPTOR);
        gp.setBuffer(bb);
        return gp;
    }

}
