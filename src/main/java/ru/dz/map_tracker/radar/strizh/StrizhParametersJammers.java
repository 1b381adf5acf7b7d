/*
 * Keeps each jammer's active flag and attenuation, keyed by its IP and channel; adding again for
 * the same key replaces the earlier entry.
 */
package ru.dz.map_tracker.radar.strizh;

import java.util.HashMap;
import java.util.Map;

public class StrizhParametersJammers {
	private final Map<String, Object[]> jammers = new HashMap<String, Object[]>();

	public void addParametersJammer(StrizhJammerId id, boolean isActive, int attenuation) {
		jammers.put(getKey(id), new Object[]{isActive, attenuation});
	}
	
	private String getKey(StrizhJammerId id) {
		return id.ip+" - "+id.channel;
	}
	
	/**
	 * Returns {Boolean, Integer}, or null for an unrecorded jammer.
	 */
	public Object[] getParametersJammers(StrizhJammerId id) {
		return jammers.get(getKey(id));
	}
}
