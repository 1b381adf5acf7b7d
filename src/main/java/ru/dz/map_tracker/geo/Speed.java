package ru.dz.map_tracker.geo;

import java.util.Locale;

/**
 * Immutable speed.
 */
public final class Speed {

	private final double metersPerSecond;

	private Speed(double metersPerSecond) {
		this.metersPerSecond = metersPerSecond;
	}

	public static Speed fromMetersPerSecond(double metersPerSecond) {
		return new Speed(metersPerSecond);
	}

	public double toMetersPerSecond() {
		return metersPerSecond;
	}

	public double toKilometersPerHour() {
		return metersPerSecond * 3.6;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Speed))
			return false;
		return Double.compare(metersPerSecond, ((Speed) o).metersPerSecond) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(metersPerSecond);
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%.2f м/с", metersPerSecond);
	}
}
