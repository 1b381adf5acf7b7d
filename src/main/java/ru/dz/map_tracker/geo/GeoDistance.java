package ru.dz.map_tracker.geo;

import java.util.Locale;

import ru.dz.map_tracker.map.MapRenderContext;

/**
 * Immutable distance.
 * <p>
 * Equality is decided on the kilometres value, which is the form the state files store, so
 * {@code fromKilometers(d.toKilometers())} always equals {@code d}.
 */
public final class GeoDistance {

	/** Units a distance can be shown and entered in. */
	public enum unit {
		METERS, KILOMETERS
	}

	private final double kilometers;
	private final double meters;

	private GeoDistance(double kilometers, double meters) {
		this.kilometers = kilometers;
		this.meters = meters;
	}

	public static GeoDistance fromMeters(double meters) {
		return new GeoDistance(meters / 1000, meters);
	}

	public static GeoDistance fromKilometers(double kilometers) {
		return new GeoDistance(kilometers, kilometers * 1000);
	}

	public double toMeters() {
		return meters;
	}

	public double toKilometers() {
		return kilometers;
	}

	/** @return length in screen pixels at the scale of the given map */
	public double toPixels(MapRenderContext c) {
		return c.getPixelsPerMeters(meters);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof GeoDistance))
			return false;
		return Double.compare(kilometers, ((GeoDistance) o).kilometers) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(kilometers);
	}

	@Override
	public String toString() {
		if (Math.abs(meters) < 1000)
			return String.format(Locale.US, "%.1f м", meters);
		return String.format(Locale.US, "%.3f км", kilometers);
	}
}
