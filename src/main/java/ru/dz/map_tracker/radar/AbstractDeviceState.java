package ru.dz.map_tracker.radar;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.ui.UiHelpers;

public abstract class AbstractDeviceState<T extends IDevice> implements  IAbstractRadarState {
    private final transient T iam;

    public AbstractDeviceState(T iam) {
        this.iam = iam;
    }

    protected T getDevice() {
        return iam;
    }

    // For flagging by the device to let the application understand that save() is needed
    private transient boolean modified = false;

    @Override
    public boolean isModified () {
        return modified;
    }

    protected void resetModified () {
        modified = false;
    }

    /**
     * This public trigger also notifies listeners, while the boolean overload only sets the flag.
     */
    public void triggerModified () {
        modified = true;
        fireModified();
    }

    protected void triggerModified(boolean on){
        modified |= on;
    }

    /**
     * Unique id of the radar
     */
    private DeviceId radarId;

    @Override
    public DeviceId getRadarId() {
        return radarId;
    }
    /**
     * Setting the id always marks the state as modified and schedules a listener event.
     */
    @Override
    public synchronized void setRadarId(DeviceId radarId) {
        this.radarId = radarId;
        triggerModified();
    }

    @Override
    synchronized public String saveToJson() {
        resetModified();
        return JsonAPI.wrapTaggedObject((this));
    }

    @Override
    public String getName() { return iam.getName(); }

    // ----------------------------------------------------------------------------------
    // UI changes handlers
    // ----------------------------------------------------------------------------------

    /**
     * Listeners notified on the UI thread whenever the state is modified
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected void fireModified() {
        // Listeners run later on the UI thread with an empty property name, so they must re-read
        // the state instead of using the event values.
        UiHelpers.runOnUiThreadAsync(() -> pcs.firePropertyChange("", null, null));
    }

    @Override
    public void addChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removeChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}
