package ru.dz.map_tracker.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AzimuthTest {

	@Test
	void rangesWrapAroundNorth() {
		assertTrue(Azimuth.fromDegrees(355).inRangeDegrees(Azimuth.fromDegrees(5), 14, 14));
		assertFalse(Azimuth.fromDegrees(340).inRangeDegrees(Azimuth.fromDegrees(5), 14, 14));

		AzimuthSector s = new AzimuthSector(Azimuth.fromDegrees(300), Azimuth.fromDegrees(30));
		assertTrue(s.contains(Azimuth.NORTH));
		assertFalse(s.contains(Azimuth.SOUTH));
	}

	@Test
	void javaDegreesAndScreenDirection() {
		// Java2D 0 degrees is 3 o'clock, i.e. east
		assertEquals(Azimuth.EAST, Azimuth.fromJavaDegrees(0));
		// North points up the screen (y grows downward)
		assertEquals(-1, Azimuth.NORTH.getYCoeff(), 1e-12);
		assertEquals(1, Azimuth.EAST.getXCoeff(), 1e-12);
	}

	@Test
	void stateFileFormsRebuildEqualValues() {
		// AbstractSavedState writes fromRadians(toRadiansCw()) and fromKilometers(toKilometers())
		Azimuth a = Azimuth.fromDegrees(33.3);
		assertEquals(a, Azimuth.fromRadians(a.toRadiansCw()));
		GeoDistance d = GeoDistance.fromMeters(85.65f);
		assertEquals(d, GeoDistance.fromKilometers(d.toKilometers()));
	}
}
