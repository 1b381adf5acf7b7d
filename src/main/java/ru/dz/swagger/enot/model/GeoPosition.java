package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

/**
 * Geographic position of a trajectory point: degrees and metres.
 */
public class GeoPosition {
	@SerializedName("latitude")
	private Double latitude;

	@SerializedName("longitude")
	private Double longitude;

	@SerializedName("altitude")
	private Double altitude;

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getAltitude() {
		return altitude;
	}
}
