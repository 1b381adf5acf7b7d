/*
 * Radar base that adds a network port and JSON saving to the map device. It marks itself modified
 * when the position or port changes, and equality compares id and port on top of the inherited
 * comparison.
 */
package ru.dz.map_tracker.radar;

import java.util.Objects;
import java.util.logging.Logger;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;

public abstract class AbstractRadar extends AbstractMapDevice {
    private static final Logger log = Logger.getLogger(AbstractRadar.class.getName());

    protected int port;

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // Stops the radar before the final event is written, so the event comes after the stop
        // call.
        stop();
        logEvent("Закончил работу");
    }

    /** WARNING: resets isModified flag */
    public synchronized String saveToJson() {
        // The flag is cleared before the object is serialized, so the returned JSON is what counts
        // as saved.
        resetModified();
        return JsonAPI.wrapTaggedObject(this);
    }

    /** copy configurable data from other same driver
     * @param so device to copy id, port and name from */
    @Override
    public void updateFrom(IDevice so) {
        // An argument that is not an AbstractRadar fails here with ClassCastException. Only id,
        // port and name are copied; position and paint settings stay as they are.
        AbstractRadar s = (AbstractRadar)so;
        this.id = s.id;
        this.port = s.port;
        setName(s.getName());
    }

    @Override
    public void setPosition(GeoPosition coordinate) {
        // Each change of position or port calls triggerModified, so the radar counts as modified
        // until saveToJson resets the flag.
        super.setPosition(coordinate);
        triggerModified();
    }

    @Override
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
        triggerModified();
    }

    @Override
    abstract public void openControlPanel();

    /** get state of this radar */
    @Override
    abstract public IAbstractRadarState getState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AbstractRadar that = (AbstractRadar) o;
        return id == that.id &&
                port == that.port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, port);
    }
}
