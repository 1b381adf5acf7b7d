package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.JsonObject;

import lombok.Getter;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

// State that is synchronized and serialized
// Task of state is to have only actual data, and notify us when something changes
public class VectorRadarState extends AbstractDeviceState<VectorRadar> {

    private final transient VectorRadar iam;

    public VectorRadarState(VectorRadar iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    public void loadFromJson(JsonObject jObject)
    {
        // Only errorMessage and temperature are copied from the parsed state; iam is transient, so
        // Gson skips it.
        VectorRadarState s = JsonAPI.getGson().fromJson( jObject, VectorRadarState.class );
        errorMessage = s.errorMessage;
        temperature = s.temperature;
        // Access time is updated before listeners are notified.
        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {

    }

    // To report errors etc, we need to update panel when state changes.
    private void updateInfoPanel() {
        // Every setter refreshes the panel, updates the access time and marks the state modified.
        iam.updateInfoPanel();
        iam.touch(); // Update last access time
        triggerModified();
    }


    @Getter
    private double temperature;

    /**
     * Synchronized so the value and the notification happen together per setter call.
     */
    public synchronized void setTemperature(double temperature) {
        this.temperature = temperature;
        updateInfoPanel();
    }


    @Getter
    private String errorMessage = "";

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        updateInfoPanel();
    }
}
