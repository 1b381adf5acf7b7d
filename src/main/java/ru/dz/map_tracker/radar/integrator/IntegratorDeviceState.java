/*
 * Runtime state object of an integrator device. Loading from JSON parses the object, touches the
 * device and fires a modification event; the timer hook does nothing.
 */
package ru.dz.map_tracker.radar.integrator;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class IntegratorDeviceState extends AbstractDeviceState<IntegratorDevice> {
    private final transient IntegratorDevice iam;

    public IntegratorDeviceState(IntegratorDevice dev) {
        super(dev);
        this.iam = dev;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        IntegratorDeviceState s = JsonAPI.getGson().fromJson(jObject, IntegratorDeviceState.class);
        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {}

    /**
     * Refreshes the device's info panel, then marks this state modified.
     */
    private void updateInfoPanel() {iam.updateInfoPanel(); triggerModified();}

}
