package ru.dz.map_tracker.geo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

class GeoSegmentIntersectionTest {

	@Test
	void crossingAndDisjointLegs() {
		GeoSegment a = new GeoSegment(new GeoPosition(55.0, 37.0), new GeoPosition(55.1, 37.1));
		GeoSegment crossing = new GeoSegment(new GeoPosition(55.1, 37.0), new GeoPosition(55.0, 37.1));
		GeoSegment parallel = new GeoSegment(new GeoPosition(55.0, 37.05), new GeoPosition(55.1, 37.15));
		GeoSegment collinearApart = new GeoSegment(new GeoPosition(55.2, 37.2), new GeoPosition(55.3, 37.3));

		assertTrue(GeoSegmentIntersection.doSegmentsIntersect(a, crossing));
		assertFalse(GeoSegmentIntersection.doSegmentsIntersect(a, parallel));
		assertFalse(GeoSegmentIntersection.doSegmentsIntersect(a, collinearApart));
	}
}
