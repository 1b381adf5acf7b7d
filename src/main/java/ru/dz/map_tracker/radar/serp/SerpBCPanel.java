package ru.dz.map_tracker.radar.serp;

import java.nio.ByteBuffer;

/**
 * One jamming panel of a SerpBC device: identity and limits from the enum answer, live values from
 * the status answer, and the modules mode to send with a jam command.
 * <p>
 * The 10-byte little-endian panel record of the enum answer is not known from the code; it is
 * chosen here as: i32 serial, i16 max jam time, i16 modules mode, u8 switches, i8 temperature.
 */
public class SerpBCPanel {
    private int serial;
    private short maxJamTime;
    private short modulesMode;
    private int flags;
    private int temperature;
    private int modulesState;
    private int switches;

    /**
     * Reads one panel record from the buffer's current position.
     */
    public SerpBCPanel(ByteBuffer bb) {
        serial = bb.getInt();
        maxJamTime = bb.getShort();
        modulesMode = bb.getShort();
        switches = bb.get() & 0xff;
        temperature = bb.get();
    }

    public int getSerial() {
        return serial;
    }

    public short getMaxJamTime() {
        return maxJamTime;
    }

    public short getModulesMode() {
        return modulesMode;
    }

    public void setModulesMode(short modulesMode) {
        this.modulesMode = modulesMode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setModulesState(int modulesState) {
        this.modulesState = modulesState;
    }

    public void setSwitches(int switches) {
        this.switches = switches;
    }

    public void dump() {
        System.out.printf("\tpanel serial %x max jam %d mode 0x%x state 0x%x flags 0x%x sw 0x%x temp %d\n",
                serial, maxJamTime, modulesMode, modulesState, flags, switches, temperature);
    }

    @Override
    public String toString() {
        return String.format("SerpBCPanel %x mode 0x%x", serial, modulesMode);
    }
}
