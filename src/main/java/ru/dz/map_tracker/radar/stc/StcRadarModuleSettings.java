package ru.dz.map_tracker.radar.stc;

import java.beans.Transient;
import java.net.InetAddress;
import java.util.Objects;

import ru.dz.map_tracker.radar.stc.l2venator.StcRadarModuleHttpCaller;
import ru.dz.map_tracker.radar.stc.l2venator.StcRadarSettings;

/**
 * Address and HTTP port of one radar module (port 0 = no module), kept with the radar's settings,
 * plus the module's runtime parts: its HTTP caller while the driver runs and the settings it
 * last reported.
 */
public class StcRadarModuleSettings {

    private InetAddress address;
    private int port = 0;

    private transient StcRadarSettings settings;
    private transient StcRadarModuleHttpCaller caller;

    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Settings last read from the module; null until read. Not saved.
     */
    @Transient
    public StcRadarSettings getSettings() {
        return settings;
    }

    public void setSettings(StcRadarSettings settings) {
        this.settings = settings;
    }

    @Transient
    public StcRadarModuleHttpCaller getCaller() {
        return caller;
    }

    /**
     * Builds the HTTP caller for the module's current address and port.
     */
    public void start() {
        caller = new StcRadarModuleHttpCaller("http://" + address.getHostAddress() + ":" + port);
    }

    public void stop() {
        caller = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StcRadarModuleSettings that = (StcRadarModuleSettings) o;
        return port == that.port && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, port);
    }
}
