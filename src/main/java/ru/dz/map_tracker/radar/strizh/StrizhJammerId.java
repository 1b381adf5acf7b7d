package ru.dz.map_tracker.radar.strizh;

import java.util.Objects;

/**
 * Identifies one jammer channel of the device: the jammer's ip and its channel number.
 */
public class StrizhJammerId {
	String ip;
	int channel;

	public StrizhJammerId(String ip, int channel) {
		this.ip = ip;
		this.channel = channel;
	}

	@Override
	public int hashCode() {
		return Objects.hash(ip, channel);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		StrizhJammerId other = (StrizhJammerId) obj;
		return channel == other.channel && Objects.equals(ip, other.ip);
	}

	@Override
	public String toString() {
		return ip + " - " + channel;
	}
}
