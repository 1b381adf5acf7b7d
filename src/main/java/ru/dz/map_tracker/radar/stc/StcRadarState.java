/*
 * Holds an STC radar's reported state: its error message, temperature and working sectors. Each
 * setter stores its value under the object's lock, schedules an info panel update on the UI
 * thread, touches the radar and signals a modification. loadFromJson instead parses a whole state
 * from JSON but copies only the error message and temperature.
 */
package ru.dz.map_tracker.radar.stc;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.radar.stc.l2venator.WorkingSector;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Handles STC Rader controller state.
 *
 */
public class StcRadarState extends AbstractDeviceState<StcRadar> {

    /**
     * Marked transient, so Gson neither writes nor reads the owning radar when the state is
     * serialized.
     */
    private final transient StcRadar iam;
    private String errorMessage = "";
    private double temperature;
    private List<WorkingSector> workingSectors=new ArrayList<>();


    public StcRadarState(StcRadar iam) {
        super( iam );
        this.iam = iam;

    }

    @Override
    public void loadFromJson(JsonObject j) {
        // use custom load to update only some fields
        StcRadarState s = JsonAPI.getGson().fromJson(j, StcRadarState.class);

        errorMessage = s.errorMessage;
        temperature = s.temperature;

        iam.touch();
        fireModified();
    }



    @Override
    public void onTimer() {

    }

    private void updateInfoPanel() {
        // The update runs asynchronously, so the panel may refresh after the setter has already
        // returned.
        UiHelpers.runOnUiThreadAsync( ()->iam.updateInfoPanel() );
        iam.touch();
        triggerModified();
    }

    public synchronized void setTemperature(double temperature) {
            this.temperature = temperature;
            updateInfoPanel();
    }

    public double getTemperature() {
        return temperature;
    }

    public List<WorkingSector> getWorkingSectors() {
        return workingSectors;
    }

    public synchronized void setWorkingSectors(List<WorkingSector> workingSectors) {
        this.workingSectors = workingSectors;
        updateInfoPanel();
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        updateInfoPanel();
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
