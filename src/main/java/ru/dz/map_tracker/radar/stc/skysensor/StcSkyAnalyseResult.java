/*
 * Immutable snapshot of a SkySensor analyse result. The constructor copies each value and, for the
 * optional ones, whether it was set. equals and hashCode compare values only. toAlertString
 * formats a short alert line from the object name, modulation, extra info and carrier.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.util.Objects;

import ru.cyvonor.rdmp.RdmpGeoData;
import ru.cyvonor.rdmp.SkySensor;

public class StcSkyAnalyseResult {
	private final String object;
	private final String modulation;
	private final String extraInfo;
	private final String serialNumber;
	private final int modulationSpeed;
	private final RdmpGeoData.GeoCoordinates currentPosition;
	private final RdmpGeoData.GeoCoordinates homePosition;
	private final long carrier;
	private final long bandwidth;
	private final int signalId;
	/**
	 * These presence flags have no getters, and only hasCarrier is read, in toAlertString. The
	 * other getters return the raw value whether or not it was set.
	 */
	private final boolean hasModulationSpeed;
	private final boolean hasCurrentPosition;
	private final boolean hasHomePosition;
	private final boolean hasCarrier;
	private final boolean hasBandwidth;
	private final boolean hasSignalId;
	private final String channelType;
	
	public StcSkyAnalyseResult(SkySensor.AnalyseResult ar) {
		this.object = ar.getObject();
		this.modulation = ar.getModulation();
		this.extraInfo = ar.getExtraInfo();
		this.serialNumber = ar.getSerialNumber();
		this.modulationSpeed = ar.getModulationSpeed();
		this.hasModulationSpeed = ar.hasModulationSpeed();
		this.currentPosition = ar.getPosition();
		this.hasCurrentPosition = ar.hasPosition();
		this.homePosition = ar.getHomePosition();
		this.hasHomePosition = ar.hasHomePosition();
		this.carrier = ar.getCarrier();
		this.hasCarrier = ar.hasCarrier();
		this.bandwidth = ar.getBandwidth();
		this.hasBandwidth = ar.hasBandwidth();
		this.signalId = ar.getSignalId();
		this.hasSignalId = ar.hasSignalId();
		this.channelType = ar.getChannelType();
	}

	public String getObject() {
		return object;
	}

	public String getModulation() {
		return modulation;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getModulationSpeed() {
		return modulationSpeed;
	}

	public RdmpGeoData.GeoCoordinates getCurrentPosition() {
		return currentPosition;
	}

	public RdmpGeoData.GeoCoordinates getHomePosition() {
		return homePosition;
	}

	public long getCarrier() {
		return carrier;
	}

	public long getBandwidth() {
		return bandwidth;
	}

	public int getSignalId() {
		return signalId;
	}

	public String getChannelType() {
		return channelType;
	}

	/**
	 * Uses the same fields as equals and leaves out the presence flags. Two results that differ
	 * only in whether a value was set therefore hash and compare alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(bandwidth, carrier, channelType, currentPosition, extraInfo, homePosition, modulation,
				modulationSpeed, object, serialNumber, signalId);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		StcSkyAnalyseResult other = (StcSkyAnalyseResult) obj;
		// Objects.equals autoboxes the primitive fields, so they are compared by value.
		if (Objects.equals(bandwidth, other.bandwidth) && Objects.equals(carrier, other.carrier)
				&& Objects.equals(channelType, other.channelType) && Objects.equals(currentPosition, other.currentPosition)
				&& Objects.equals(extraInfo, other.extraInfo) && Objects.equals(homePosition, other.homePosition)
				&& Objects.equals(modulation, other.modulation) && Objects.equals(modulationSpeed, other.modulationSpeed)
				&& Objects.equals(object, other.object) && Objects.equals(serialNumber, other.serialNumber)
				&& Objects.equals(signalId, other.signalId)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return String.format(
				"StcSkyAnalyseResult [object=%s, modulation=%s, extraInfo=%s, serialNumber=%s, modulationSpeed=%s, currentPosition=%s, homePosition=%s, carrier=%s, bandwidth=%s, signalId=%s, channelType=%s]",
				object, modulation, extraInfo, serialNumber, modulationSpeed, currentPosition, homePosition, carrier,
				bandwidth, signalId, channelType);
	}

	/**
	 * The carrier is divided by 1,000,000 and labelled МГц. For example, 433920000 gives " 433.92
	 * МГц", where 6 is the minimum field width. Without a carrier it shows "?".
	 */
	public String toAlertString() {
		String sCarrier="?";
		if( hasCarrier )
			sCarrier = String.format("%6.2f МГц", (carrier/1000000.0));
		// An empty or whitespace-only extraInfo is left out, giving "obj (mod) @ ?" instead of
		// "obj (mod, info) @ ...".
		if( extraInfo.isBlank() )
			return String.format("%s (%s) @ %s", object, modulation, sCarrier);
		return String.format("%s (%s, %s) @ %s", object, modulation, extraInfo, sCarrier);
	}

}
