package ru.dz.map_tracker.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;

class GeoToolsTest {

	private static final GeoPosition LANDS_END = new GeoPosition(50.066389, -5.714722);
	private static final GeoPosition JOHN_O_GROATS = new GeoPosition(58.643889, -3.07);

	@Test
	void distanceAndBearingBetweenKnownPoints() {
		assertEquals(968.9, GeoTools.distance(LANDS_END, JOHN_O_GROATS).toKilometers(), 0.1);
		assertEquals(9.1198, Azimuth.forPoints(LANDS_END, JOHN_O_GROATS).toDegreesCw(), 0.001);
		// Bearings come out in 0..360: due west, not -90
		assertEquals(270, Azimuth.forPoints(new GeoPosition(0, 1), new GeoPosition(0, 0)).toDegreesCw(), 1e-9);
	}

	@Test
	void destinationPoint() {
		GeoPosition p = GeoTools.findPositionByAzimuth(LANDS_END, Azimuth.fromDegrees(9.1198), GeoDistance.fromKilometers(968.9));
		assertEquals(JOHN_O_GROATS.getLatitude(), p.getLatitude(), 0.001);
		assertEquals(JOHN_O_GROATS.getLongitude(), p.getLongitude(), 0.001);

		// Crossing the antimeridian keeps the longitude in -180..180
		GeoPosition q = GeoTools.findPositionByAzimuth(new GeoPosition(0, 179.5), Azimuth.EAST, GeoDistance.fromKilometers(111.195));
		assertEquals(-179.5, q.getLongitude(), 0.001);
	}

	@Test
	void centerOverAntimeridian() {
		GeoPosition c = GeoTools.findCenter(new GeoPosition[] { new GeoPosition(10, 179), new GeoPosition(10, -179) });
		assertEquals(180, Math.abs(c.getLongitude()), 1e-6);
		assertEquals(10, c.getLatitude(), 0.01);
		assertNull(GeoTools.findCenter(List.of()));
	}

	@Test
	void zoomFitsAllPositions() {
		JXMapViewer viewer = new JXMapViewer();
		viewer.setSize(800, 600);
		GeoPosition center = new GeoPosition(55.75, 37.61);
		Set<GeoPosition> track = Set.of(new GeoPosition(55.80, 37.50), new GeoPosition(55.70, 37.70), center);

		GeoTools.calculateZoomFrom(viewer, track, center);

		int zoom = viewer.getZoom();
		assertTrue(fits(viewer, track, center, zoom));
		assertFalse(fits(viewer, track, center, zoom - 1));
		assertEquals(center.getLatitude(), viewer.getCenterPosition().getLatitude(), 1e-6);
	}

	private static boolean fits(JXMapViewer v, Set<GeoPosition> track, GeoPosition center, int zoom) {
		Point2D c = v.getTileFactory().geoToPixel(center, zoom);
		return track.stream().map(p -> v.getTileFactory().geoToPixel(p, zoom)).allMatch(
				p -> Math.abs(p.getX() - c.getX()) <= 400 && Math.abs(p.getY() - c.getY()) <= 300);
	}

	@Test
	void parseRejectsBadText() {
		GeoPosition p = GeoTools.parseGeoPosition("55.75, 37.61");
		assertEquals(55.75, p.getLatitude());
		assertEquals(37.61, p.getLongitude());
		assertEquals(2, GeoTools.parseGeoPositionList("55.75 37.61; 55.76 37.62").size());
		assertNull(GeoTools.parseGeoPosition("55.75"));
		assertNull(GeoTools.parseGeoPositionList("55.75, north"));
	}
}
