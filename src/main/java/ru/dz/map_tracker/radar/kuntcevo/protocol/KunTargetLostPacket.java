/*
 * Parses the radar's target-lost notice, type code 4, holding an unsigned radar number and a
 * 16-bit target id. apply takes no action.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

public class KunTargetLostPacket implements IAbstractIncomingKunPacket {


    private int radarNumber;
    private int targetId;

    public KunTargetLostPacket(KunGenericRadarPacket p) {
        decode(p);
    }

    @Override
    public int getDescriptor() {
        return 4;
    }

    @Override
    public void decode(KunGenericRadarPacket p) {
        var buf = p.getBuffer();
        buf.rewind();
        radarNumber = buf.get() & 0xFF;
        // getShort is signed, so an id of 0xFFFF comes out as -1 rather than 65535.
        targetId = buf.getShort();
    }

    public int getRadarNumber() {
        return radarNumber;
    }

    public int getTargetId() {
        return targetId;
    }


    @Override
    public void apply(KunRadar iam) {


    }
}
