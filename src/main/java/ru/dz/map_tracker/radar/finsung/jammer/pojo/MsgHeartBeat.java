package ru.dz.map_tracker.radar.finsung.jammer.pojo;

/**
 * Periodic heartbeat of the jammer: its firmware version, serial number and model, read by Gson
 * from a "heartbeat" message (see FinsungJammerProtocol).
 */
public class MsgHeartBeat {

    private String version;
    private String serialNumber;
    private String model;

    public String getVersion() {
        return version;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModel() {
        return model;
    }

    @Override
    public String toString() {
        return String.format("MsgHeartBeat [version=%s, serialNumber=%s, model=%s]", version, serialNumber, model);
    }
}
