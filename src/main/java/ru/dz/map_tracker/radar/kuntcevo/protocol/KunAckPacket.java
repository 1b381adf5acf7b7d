/*
 * Parses the radar's acknowledgement, type code 7, as three unsigned bytes: the radar number, the
 * descriptor of the acknowledged command, and a success flag. A failed operation becomes the
 * radar's error message.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

/**
 * Acknowledge packet
 */
public class KunAckPacket implements IAbstractIncomingKunPacket {

    private int radarNumber;
    private int msgDescriptor;
    private boolean done;

    public KunAckPacket(KunGenericRadarPacket p) {
        decode(p);
    }

    @Override
    public int getDescriptor() {
        return 7;
    }

    @Override
    public void decode(KunGenericRadarPacket p) {
        var buf = p.getBuffer();
        buf.rewind();
        // Masking with 0xFF reads the byte unsigned, so 0xC8 gives 200 instead of -56.
        radarNumber = buf.get() & 0xFF;
        msgDescriptor = buf.get() & 0xFF;
        // Any nonzero byte counts as success. For example, 0x01 and 0xFF both set done.
        done = ((buf.get() & 0xFF) != 0);
    }

    public int getRadarNumber() {
        return radarNumber;
    }

    public int getMsgDescriptor() {
        return msgDescriptor;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void apply(KunRadar iam) {
        // Only a failure changes radar state. A successful acknowledgement is ignored.
        if (!done) {
            iam.getState().setErrorMessage("Отказ операции " + msgDescriptor + " на радаре " + radarNumber);
        }
    }
}
