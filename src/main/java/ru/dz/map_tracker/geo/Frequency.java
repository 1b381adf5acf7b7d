package ru.dz.map_tracker.geo;

import java.util.Locale;

/**
 * Immutable radio frequency (or bandwidth).
 */
public final class Frequency {

	private final double kiloHertz;

	private Frequency(double kiloHertz) {
		this.kiloHertz = kiloHertz;
	}

	public static Frequency fromKiloHertz(double kiloHertz) {
		return new Frequency(kiloHertz);
	}

	public double toKHz() {
		return kiloHertz;
	}

	public double toMHz() {
		return kiloHertz / 1000;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Frequency))
			return false;
		return Double.compare(kiloHertz, ((Frequency) o).kiloHertz) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(kiloHertz);
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%.3f МГц", toMHz());
	}
}
