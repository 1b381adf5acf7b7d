package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * General command to radar: set rotation mode or switch the beam.
 * <p>
 * The payload layout is not known from the code; it is chosen here as three bytes: u8 locator
 * number, u8 command (1 set mode, 2 beam), u8 value (KunRadarRotationMode ordinal for set mode;
 * 1 on / 0 off for beam).
 */
public class KunGeneralCmdPacket implements IAbstractOutgoingKunPacket {

    private static final int CMD_SET_MODE = 1;
    private static final int CMD_BEAM = 2;

    private final int locatorNumber;
    private final int command;
    private final int value;

    private KunGeneralCmdPacket(int locatorNumber, int command, int value) {
        this.locatorNumber = locatorNumber;
        this.command = command;
        this.value = value;
    }

    public static IAbstractOutgoingKunPacket cmdSetMode(int locatorNumber, KunRadarRotationMode mode) {
        return new KunGeneralCmdPacket(locatorNumber, CMD_SET_MODE, mode.ordinal());
    }

    public static IAbstractOutgoingKunPacket cmdEnableBeam(int locatorNumber, boolean on) {
        return new KunGeneralCmdPacket(locatorNumber, CMD_BEAM, on ? 1 : 0);
    }

    @Override
    public KunGenericRadarPacket encode() {
        var bb = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) locatorNumber);
        bb.put((byte) command);
        bb.put((byte) value);
        var gp = new KunGenericRadarPacket(GENERAL_CMD_DESCRIPTOR);
        gp.setBuffer(bb);
        return gp;
    }

    @Override
    public String toString() {
        return "KunGeneralCmdPacket cmd " + command + " value " + value;
    }
}
