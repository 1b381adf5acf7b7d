package ru.dz.map_tracker.radar.stc.phaeton;

import com.google.gson.annotations.SerializedName;

/**
 * "result" of a status reply; the presence of "protocol-version" marks a result as a status.
 */
public class StcPhaetonDetectorStatusResult {

	@SerializedName("protocol-version")
	String protocolVersion;

	@SerializedName("server-version")
	String serverVersion;

	/**
	 * Key of the detector's state text. Neither this key nor "server-version" is known from the
	 * code; both are chosen here.
	 */
	@SerializedName("state")
	String state;

	/**
	 * @return the state text the detector reported, or "На связи" when it reported none
	 */
	public String getShortStatus() {
		return state != null ? state : "На связи";
	}

	@Override
	public String toString() {
		return String.format("StcPhaetonDetectorStatusResult [protocolVersion=%s, serverVersion=%s, state=%s]",
				protocolVersion, serverVersion, state);
	}
}
