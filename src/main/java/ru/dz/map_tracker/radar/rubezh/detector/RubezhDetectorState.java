/*
 * Holds a detector's live state: error message, temperature, detection history and current
 * parameters. The synchronized setters store the value, then queue an info panel refresh on the UI
 * thread, touch the detector and trigger a modified notice.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.HistoryList;

public class RubezhDetectorState extends AbstractDeviceState<RubezhDetector> {
    /**
     * Gson skips transient fields, so the back reference is neither written nor read.
     */
    private final transient RubezhDetector iam;

    private String                         errorMessage = "";

    private double                         temperature;

    private final HistoryList<TrapSignalLevel>             detections = new HistoryList<>();// true radio emission signal levels
    private       RubezhDetectorParameters parameters;

    //////////////////////////

    public RubezhDetectorState(RubezhDetector iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        // A temporary instance is parsed and only two fields are copied from it; detections and
        // parameters keep their current values.
        RubezhDetectorState s = JsonAPI.getGson().fromJson(jObject, RubezhDetectorState.class);
        this.errorMessage = s.errorMessage;
        this.temperature = s.temperature;
        // TODO: update infopanel fields
        iam.touch();
        fireModified();
    }

    ///////////////////////////////////////////////

    @Override
    public void onTimer() {}

    ///////////////////////////////////////////////
    // logic

    private void updateInfoPanel() {
        // The refresh is posted asynchronously, so the calling thread does not wait for the UI.
        UiHelpers.runOnUiThreadAsync(()->iam.updateInfoPanel());
        iam.touch();
        triggerModified();
    }

    public HistoryList<TrapSignalLevel> getDetections() {
        return detections;
    }

    /**
     * Unlike the setters, this neither refreshes the panel nor takes the lock.
     */
    public void addDetection(TrapSignalLevel dp) { detections.add(dp); }

    public synchronized void setErrorMessage(String s) {
        errorMessage = s;
        updateInfoPanel();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public synchronized void setParameters(RubezhDetectorParameters parameters) {
        this.parameters = parameters;
        updateInfoPanel();
    }

    public RubezhDetectorParameters getParameters() {
        return parameters;
    }
}
