/*
 * Saved configuration of a JSON TCP sender that serves data on a local port. It lazily builds one
 * JsonTcpSendApiInstance, which the base class starts and stops. It also opens the configuration
 * dialog for editing or viewing, and compares items by their base fields plus the port.
 */
package ru.dz.map_tracker.api.open;

import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;

/**
 * Open protocol sends packets via local TCP port as server.
 */

public class JsonTcpSendApiParam extends AbstractApiParam {
    private static final Logger log = Logger.getLogger(JsonTcpSendApiParam.class.getName());

    // ------------------------------------------------------------------------

    public static String getInstanceTypeName() { return "JSON TCP передатчик"; }

    // ------------------------------------------------------------------------


    private int port = 52700;

    /**
     * The default is 52700, the same as the receiver's default.
     */
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    // ------------------------------------------------------------------------

    private transient JsonTcpSendApiInstance instance = null;

    /**
     * The instance is transient, null until makeInstance runs, and not part of the saved state.
     */
    @Override
    public JsonTcpSendApiInstance getInstance()  {
        return instance;
    }

    @Override
    public void makeInstance() {
        // A second call keeps the existing instance and its listener.
        if(instance == null)
            instance = new JsonTcpSendApiInstance(this);
    }

    // ------------------------------------------------------------------------

    @Override
    public void editUI(Runnable onUpdate) {
        new JsonTcpSendApiConfigDialog( GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        // View-only dialog with no update callback.
        new JsonTcpSendApiConfigDialog( GlobalState.getMf(), this, false, null);
    }

    // ------------------------------------------------------------------------

    @Override
    public void initDefaults() {
        // Only the name gets a default; the port keeps its initializer value.
        setName("Новый " + getInstanceTypeName());
    }

    // ------------------------------------------------------------------------

    @Override
    public String toString() {
        // The name is padded or cut to 25 characters.
        return String.format("JSON TCP Передатчик %-25.25s порт %d",
                getName(),
                port
                );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields must match too.
        if (!super.equals(o)) return false;
        JsonTcpSendApiParam that = (JsonTcpSendApiParam) o;
        return port == that.port;

    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), port);
    }

}
