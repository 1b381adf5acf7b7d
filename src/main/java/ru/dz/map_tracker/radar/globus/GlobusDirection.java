package ru.dz.map_tracker.radar.globus;

import ru.dz.map_tracker.geo.Azimuth;

/**
 * A direction the radar currently looks in.
 */
public class GlobusDirection {
	private Azimuth azimuth;

	public GlobusDirection(Azimuth azimuth) {
		this.azimuth = azimuth;
	}

	public Azimuth getAzimuth() {
		return azimuth;
	}
}
