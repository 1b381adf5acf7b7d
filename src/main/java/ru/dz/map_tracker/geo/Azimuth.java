package ru.dz.map_tracker.geo;

import java.util.Locale;

import org.jxmapviewer.viewer.GeoPosition;

/**
 * Immutable direction, clockwise from north.
 * <p>
 * The value is kept as given (no wrapping into 0..360), so callers may pass any angle through it.
 * Equality is decided on the radians value, which is the form the state files store, so
 * {@code fromRadians(a.toRadiansCw())} always equals {@code a}.
 */
public final class Azimuth {

	public static final Azimuth NORTH = fromDegrees(0);
	public static final Azimuth EAST = fromDegrees(90);
	public static final Azimuth SOUTH = fromDegrees(180);
	public static final Azimuth WEST = fromDegrees(270);

	private final double radians;
	private final double degrees;

	private Azimuth(double radians, double degrees) {
		this.radians = radians;
		this.degrees = degrees;
	}

	/** @param degrees clockwise from north */
	public static Azimuth fromDegrees(double degrees) {
		return new Azimuth(Math.toRadians(degrees), degrees);
	}

	/** @param radians clockwise from north */
	public static Azimuth fromRadians(double radians) {
		return new Azimuth(radians, Math.toDegrees(radians));
	}

	/**
	 * @param javaDegrees Java2D arc angle: counter-clockwise from 3 o'clock
	 */
	public static Azimuth fromJavaDegrees(double javaDegrees) {
		return fromDegrees(90 - javaDegrees);
	}

	/**
	 * Initial great-circle bearing from one point to another, 0..360 degrees.
	 */
	public static Azimuth forPoints(GeoPosition from, GeoPosition to) {
		double lat1 = Math.toRadians(from.getLatitude());
		double lat2 = Math.toRadians(to.getLatitude());
		double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());

		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);

		return fromDegrees(normalize360(Math.toDegrees(Math.atan2(y, x))));
	}

	/**
	 * @return true if this direction lies within center-minusDeg ... center+plusDeg (clockwise),
	 *         modulo the full circle.
	 */
	public boolean inRangeDegrees(Azimuth center, double minusDeg, double plusDeg) {
		double diff = normalize360(degrees - center.degrees);
		if (diff > 180)
			diff -= 360;
		return diff >= -minusDeg && diff <= plusDeg;
	}

	public double toDegreesCw() {
		return degrees;
	}

	public double toRadiansCw() {
		return radians;
	}

	/** @return Java2D arc angle: counter-clockwise from 3 o'clock, in degrees */
	public double toJavaDegrees() {
		return 90 - degrees;
	}

	/** @return screen x component of the unit vector in this direction */
	public double getXCoeff() {
		return Math.sin(radians);
	}

	/** @return screen y component of the unit vector in this direction (screen y grows downward) */
	public double getYCoeff() {
		return -Math.cos(radians);
	}

	static double normalize360(double deg) {
		double d = deg % 360;
		return d < 0 ? d + 360 : d;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Azimuth))
			return false;
		return Double.compare(radians, ((Azimuth) o).radians) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(radians);
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%.2f°", degrees);
	}
}
