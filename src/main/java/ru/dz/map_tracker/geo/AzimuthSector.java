package ru.dz.map_tracker.geo;

import java.beans.ConstructorProperties;
import java.util.Objects;

/**
 * Sector of directions going clockwise from {@code from} to {@code to}, with a "banned" mark.
 * Mutable bean, stored in the state files.
 */
public class AzimuthSector {

	private Azimuth from;
	private Azimuth to;
	private boolean banned;

	@ConstructorProperties({"from", "to"})
	public AzimuthSector(Azimuth from, Azimuth to) {
		this.from = from;
		this.to = to;
	}

	public Azimuth getFrom() {
		return from;
	}

	public void setFrom(Azimuth from) {
		this.from = from;
	}

	public Azimuth getTo() {
		return to;
	}

	public void setTo(Azimuth to) {
		this.to = to;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	/**
	 * @return true if the direction lies on the clockwise arc from {@code from} to {@code to}, ends included.
	 */
	public boolean contains(Azimuth a) {
		double width = Azimuth.normalize360(to.toDegreesCw() - from.toDegreesCw());
		return Azimuth.normalize360(a.toDegreesCw() - from.toDegreesCw()) <= width;
	}

	/** Value equality: devices compare their sector arrays in equals. */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AzimuthSector))
			return false;
		AzimuthSector s = (AzimuthSector) o;
		return banned == s.banned && Objects.equals(from, s.from) && Objects.equals(to, s.to);
	}

	@Override
	public int hashCode() {
		return Objects.hash(from, to, banned);
	}
}
