/*
 * Saved configuration of a JSON TCP receiver: name, comment, flags, server address and port. It
 * lazily builds one JsonTcpRecvApiInstance, which the base class starts and stops through its
 * state machine. It also opens the configuration dialog for editing or viewing, and compares items
 * by all saved fields.
 */
package ru.dz.map_tracker.api.open;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;

/**
 * Open protocol receives packets over TCP.
 */

public class JsonTcpRecvApiParam extends AbstractApiParam {
    private static final Logger log = Logger.getLogger(JsonTcpRecvApiParam.class.getName());

    // ------------------------------------------------------------------------

    public static String getInstanceTypeName() { return "JSON TCP приёмник"; }

    // ------------------------------------------------------------------------

    private int port = 52700;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    // ------------------------------------------------------------------------

    // TCP server address to receive data from.
    private InetAddress ipAddress;

    /**
     * Null until set, or until initDefaults fills it in.
     */
    public InetAddress getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(InetAddress address) {
        ipAddress = address;
    }

    // ------------------------------------------------------------------------

    private transient JsonTcpRecvApiInstance instance = null;

    /**
     * The instance field is transient, which keeps runtime state out of the saved configuration;
     * it is null until makeInstance runs.
     */
    @Override
    public JsonTcpRecvApiInstance getInstance()  {
        return instance;
    }

    @Override
    public void makeInstance() {
        // A second call keeps the existing instance and its feeder.
        if(instance == null)
            instance = new JsonTcpRecvApiInstance(this);
    }

    // ------------------------------------------------------------------------

    @Override
    public void editUI(Runnable onUpdate) {
        // The dialog shows itself; onUpdate goes to it.
        new JsonTcpRecvApiConfigDialog( GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        // Read-only view with no update callback.
        new JsonTcpRecvApiConfigDialog( GlobalState.getMf(), this, false, null);
    }

    // ------------------------------------------------------------------------

    @Override
    public void initDefaults() {
        setName("Новый " + getInstanceTypeName());
        // If the local host cannot be resolved, the address stays as it was, which is null on a
        // new item.
        try {
            setIpAddress( InetAddress.getLocalHost() );
        } catch (UnknownHostException e) {
            // We ignore it then.
        }
    }

    // ------------------------------------------------------------------------

    @Override
    public String toString() {
        // The name is padded or cut to 25 characters; a null address prints as null.
        return String.format("JSON TCP Приёмник %-25.25s адрес %s порт %d",
                getName(),
                ipAddress,
                port
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields must match too; the class check already rules out the sender type.
        if (!super.equals(o)) return false;
        JsonTcpRecvApiParam that = (JsonTcpRecvApiParam) o;
        return port == that.port &&
                Objects.equals(ipAddress, that.ipAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), port, ipAddress);
    }
}
