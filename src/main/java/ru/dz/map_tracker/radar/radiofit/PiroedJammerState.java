package ru.dz.map_tracker.radar.radiofit;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

/**
 * Whether the jammer's relay was last switched on.
 */
public class PiroedJammerState extends AbstractDeviceState<PiroedJammer> {

    private boolean jammerActive;

    public PiroedJammerState(PiroedJammer iam) {
        super(iam);
    }

    @Override
    public synchronized void loadFromJson(JsonObject jObject) {
        PiroedJammerState newState = JsonAPI.getGson().fromJson(jObject, PiroedJammerState.class);
        this.jammerActive = newState.jammerActive;

        getDevice().touch();
        fireModified();
    }

    @Override
    public void triggerModified() {
        super.triggerModified();
        getDevice().reload();
    }

    @Override
    public void onTimer() {
    }

    public boolean isJammerActive() {
        return jammerActive;
    }

    public synchronized void setJammerActive(boolean jammerActive) {
        this.jammerActive = jammerActive;
        triggerModified();
    }
}
