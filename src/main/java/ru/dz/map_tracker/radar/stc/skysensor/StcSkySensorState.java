/*
 * Holds SkySensor data shown in the UI: the last error message, a history of analysis results and
 * the latest zone list. Setters queue an info-panel refresh on the UI thread, touch the device and
 * trigger a modification event. Loading from JSON restores only the error message and zones.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import com.google.gson.JsonObject;

import java.util.List;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.map.zone.AbstractGeoZone;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.HistoryList;

public class StcSkySensorState extends AbstractDeviceState<StcSkySensor>
{
    /**
     * transient, so Gson leaves this back-reference out of JSON.
     */
    private final transient StcSkySensor iam;


    private String errorMessage = "";

    /**
     * Final and not restored by loadFromJson, so loading keeps the current detection history.
     */
    private final HistoryList<StcSkyAnalyseResult> detections = new HistoryList<>();

    private List<AbstractGeoZone> zones;


    public StcSkySensorState(StcSkySensor iam )
    {
        super( iam );
        this.iam = iam;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        // Gson builds a temporary state, and only two of its fields are copied into this one.
        final StcSkySensorState s = JsonAPI.getGson().fromJson(jObject, StcSkySensorState.class);

        errorMessage = s.errorMessage;
        zones = s.zones;

        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {
    }

    /**
     * The panel update is queued asynchronously, so setters return before the panel redraws.
     */
    private void updateInfoPanel() {
        UiHelpers.runOnUiThreadAsync(() -> iam.updateInfoPanel());
        iam.touch();
        triggerModified();
    }

    public HistoryList<StcSkyAnalyseResult> getDetections() {
        return detections;
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        updateInfoPanel();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The list is stored as given, without a copy.
     */
    public void setZones( List<AbstractGeoZone> zones) {
        this.zones = zones;
        updateInfoPanel();
    }

    public List<AbstractGeoZone> getZones() {
        return zones;
    }
}
