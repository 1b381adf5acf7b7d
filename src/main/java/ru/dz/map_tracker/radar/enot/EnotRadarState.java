/*
 * Holds an Enot radar's error message and temperature; setters and JSON loading update the fields
 * and then notify the radar and its listeners.
 */
package ru.dz.map_tracker.radar.enot;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class EnotRadarState extends AbstractDeviceState<EnotRadar> {
	/**
	 * transient keeps Gson from writing or reading the owning radar.
	 */
	private final transient EnotRadar iam;
	
	private String errorMessage = "";
	
	private double temperature;

	public EnotRadarState(EnotRadar iam) {
		super(iam);
		this.iam = iam;
	}

	@Override
	public void loadFromJson(JsonObject jObject) {
		// Parsed into a throwaway instance so only the two fields are copied and the owner
		// reference stays as it is.
		EnotRadarState s = JsonAPI.getGson().fromJson(jObject, EnotRadarState.class);
		errorMessage = s.errorMessage;
		temperature = s.temperature;
				
		iam.touch();
		
		fireModified();
	}

	@Override
	public void onTimer() {
		// nothing
	}
	
	// For companion notify
	private void updateInfoPanel() {
		// Refreshes the panel, marks the radar as updated and signals the change.
		iam.updateInfoPanel();
		iam.touch();
		triggerModified();
	}

	public synchronized void setTemperature(double temperature) {
		this.temperature = temperature;
		updateInfoPanel();
	}

	/**
	 * @return the temperature
	 */
	public double getTemperature() {
		return temperature;
	}

	
	public synchronized void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		updateInfoPanel();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	
}
