package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

/**
 * Position part of a trajectory point: where the target is, its ground speed (m/s) and course
 * (degrees); speed and course may be absent.
 */
public class EnotTargetPositionInfo {
	@SerializedName("position")
	private GeoPosition position;

	@SerializedName("track_speed")
	private Float trackSpeed;

	@SerializedName("course")
	private Float course;

	public GeoPosition getPosition() {
		return position;
	}

	public Float getTrackSpeed() {
		return trackSpeed;
	}

	public Float getCourse() {
		return course;
	}
}
