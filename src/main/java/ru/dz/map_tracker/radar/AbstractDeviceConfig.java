package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.api.JsonAPI;

/**
 * Shared modification tracking and JSON saving for device configurations; updateFrom copies
 * settings from a live device.
 */
public abstract class AbstractDeviceConfig implements IDeviceConfig {

    // For flagging by the device to let the application understand that save() is needed
    private transient boolean modified = false;

    @Override
    public boolean isModified () {
        return modified;
    }

    protected void resetModified () {
        modified = false;
    }

    protected void triggerModified () {
        modified = true;
    }

    protected void triggerModified(boolean on){
        modified |= on;
    }

    // Takes configuration parameters from the given device
    @Override
    public abstract void updateFrom (IDevice baseDevice);

    /**
     * The flag is reset before serialising, so a change made while the JSON is being built is not
     * marked as modified.
     */
    @Override
    public synchronized String saveToJson() {
        resetModified();
        return JsonAPI.wrapTaggedObject((this));
    }

}
