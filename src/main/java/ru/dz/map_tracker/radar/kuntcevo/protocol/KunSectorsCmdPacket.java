/*
 * Builds the look-sector command, descriptor 6, with a fixed 18-byte payload. It holds the locator
 * number, the sector count, then four slots of from/to azimuths in clockwise degrees as
 * little-endian shorts.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;

import ru.dz.map_tracker.geo.AzimuthSector;

public class KunSectorsCmdPacket implements IAbstractOutgoingKunPacket {


    private int locatorNumber = 0;
    private final AzimuthSector[] sectors; // 4 of max

    /**
     * CTOR
     *
     * @param locatorNumber
     * @param sectors
     */
    public KunSectorsCmdPacket(int locatorNumber, AzimuthSector... sectors) {
        this.locatorNumber = locatorNumber;
        this.sectors = sectors;

        // More than four sectors would overflow the 18-byte buffer in encode, so such input is
        // rejected here by throwing.
        if (sectors.length > 4)
            throw new InvalidParameterException("too many sectors");
    }

    @Override
    public KunGenericRadarPacket encode() {
        // locator number + sector count + 4 sectors of two shorts each
        var bb = ByteBuffer.allocate(2 + 4 * 4).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) locatorNumber);
        bb.put((byte) sectors.length);
        int count = 0;
        for (var s : sectors) {
            bb.putShort((short) s.getFrom().toDegreesCw());
            bb.putShort((short) s.getTo().toDegreesCw());
            count++;
        }
        // Padding keeps the frame length constant. With one sector, three zero-filled slots
        // follow, so the payload is always 18 bytes.
        while (count++ < 4) {
            bb.putShort((short) 0);
            bb.putShort((short) 0);
        }
        var gp = new KunGenericRadarPacket(SECTORS_CMD_DESCRIPTOR);
        gp.setBuffer(bb);
        return gp;
    }

}
