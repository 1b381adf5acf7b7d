package ru.dz.map_tracker.radar;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import ru.dz.map_tracker.api.replicant.cmd.ICommander;

/**
 * Holds the commander that owns the controller and notifies listeners of state changes; subclasses
 * provide start and stop.
 */
public abstract class AbstractDeviceController implements IDeviceController {
    private final ICommander iam;

    public abstract void executeStop();

    public abstract void executeStart();


    public AbstractDeviceController(ICommander iam) {
        this.iam = iam;
    }

    @Override
    public ICommander getOwner() {
        return iam;
    }

    protected void logEvent(String string) {
        iam.logEvent(string);
    }

// ------------------------------------------------------------------------------------------
// State change and event processing
// ------------------------------------------------------------------------------------------

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public void addStateListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removeStateListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * The old and new values are both null, and PropertyChangeSupport only skips events where they
     * are equal and non-null, so every call reaches the listeners.
     */
    public void fireStateChange(){
        pcs.firePropertyChange("state", null, null);
    }


}
