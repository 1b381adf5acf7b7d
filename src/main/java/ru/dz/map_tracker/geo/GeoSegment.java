package ru.dz.map_tracker.geo;

import org.jxmapviewer.viewer.GeoPosition;

/**
 * Straight segment between two geo positions.
 */
public class GeoSegment {

	private final GeoPosition start;
	private final GeoPosition end;

	public GeoSegment(GeoPosition start, GeoPosition end) {
		this.start = start;
		this.end = end;
	}

	GeoPosition getStart() {
		return start;
	}

	GeoPosition getEnd() {
		return end;
	}
}
