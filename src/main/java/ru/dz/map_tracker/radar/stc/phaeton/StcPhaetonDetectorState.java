/*
 * Keeps a detector's runtime state: its error message, temperature, last status result and a
 * history list of detections. Each setter stores its value, queues an info-panel reload on the UI
 * thread, marks the device touched and triggers a modified notification. loadFromJson copies only
 * the error message and temperature, so detections and status are left as they were.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.HistoryList;

public class StcPhaetonDetectorState extends AbstractDeviceState<StcPhaetonDetector> {
	/**
	 * Transient, so Gson leaves this back-reference out when it serializes or parses the state.
	 */
	private final transient StcPhaetonDetector iam;

	public StcPhaetonDetectorState(StcPhaetonDetector iam) {
		super(iam);
		this.iam = iam;
	}
	

	private String errorMessage ="";
	private double temperature;
	private final HistoryList<StcPhaetonDetectorParams> detections = new HistoryList<StcPhaetonDetectorParams>();

	@Override
	public void loadFromJson(JsonObject jObject) {
		// Gson fills a separate instance, so only the two fields copied below reach this object.
		StcPhaetonDetectorState s = JsonAPI.getGson().fromJson(jObject, StcPhaetonDetectorState.class);
		this.errorMessage = s.errorMessage;
		this.temperature = s.temperature;
		iam.touch();
		fireModified();
	}

	@Override
	public void onTimer() {
	}
	private void updateInfoPanel() {
		UiHelpers.runOnUiThreadAsync( () -> iam.updateInfoPanel() );
		iam.touch();
		triggerModified();
	}
	
	public HistoryList<StcPhaetonDetectorParams> getDetections() {
		return detections;
	}


	public synchronized void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		updateInfoPanel();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	private StcPhaetonDetectorStatusResult status;
	public synchronized void setStatus(StcPhaetonDetectorStatusResult status) {
		this.status = status;
		updateInfoPanel();
	}
	public StcPhaetonDetectorStatusResult getStatus() {
		return status;
	}
}
