package ru.dz.map_tracker.geo;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.TileFactoryInfo;

/**
 * Geodesy on a spherical Earth (great circles, mean Earth radius) and map helpers.
 */
public final class GeoTools {

	/** Mean Earth radius, km. */
	static final double EARTH_RADIUS_KM = 6371.0088;

	private GeoTools() {
	}

	/**
	 * Great-circle (haversine) distance between two positions.
	 */
	public static GeoDistance distance(GeoPosition a, GeoPosition b) {
		double lat1 = Math.toRadians(a.getLatitude());
		double lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());

		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
		return GeoDistance.fromKilometers(EARTH_RADIUS_KM * c);
	}

	/**
	 * Destination point: goes from start along the great circle with the given initial bearing
	 * for the given distance.
	 */
	public static GeoPosition findPositionByAzimuth(GeoPosition start, Azimuth azimuth, GeoDistance distance) {
		double lat1 = Math.toRadians(start.getLatitude());
		double lon1 = Math.toRadians(start.getLongitude());
		double brg = azimuth.toRadiansCw();
		double d = distance.toKilometers() / EARTH_RADIUS_KM;

		double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d)
				+ Math.cos(lat1) * Math.sin(d) * Math.cos(brg));
		double lon2 = lon1 + Math.atan2(Math.sin(brg) * Math.sin(d) * Math.cos(lat1),
				Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));

		double lonDeg = Math.toDegrees(lon2);
		lonDeg = (lonDeg + 540) % 360 - 180;
		return new GeoPosition(Math.toDegrees(lat2), lonDeg);
	}

	/**
	 * Geographic centre (mean of the unit vectors) of the positions.
	 *
	 * @return null for an empty list
	 */
	public static GeoPosition findCenter(List<? extends GeoPosition> positions) {
		if (positions == null || positions.isEmpty())
			return null;

		double x = 0, y = 0, z = 0;
		for (GeoPosition p : positions) {
			double lat = Math.toRadians(p.getLatitude());
			double lon = Math.toRadians(p.getLongitude());
			x += Math.cos(lat) * Math.cos(lon);
			y += Math.cos(lat) * Math.sin(lon);
			z += Math.sin(lat);
		}
		int n = positions.size();
		x /= n;
		y /= n;
		z /= n;

		double lon = Math.atan2(y, x);
		double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
		return new GeoPosition(Math.toDegrees(lat), Math.toDegrees(lon));
	}

	/** @see #findCenter(List) */
	public static GeoPosition findCenter(GeoPosition[] positions) {
		return positions == null ? null : findCenter(Arrays.asList(positions));
	}

	/**
	 * Chooses the most detailed zoom at which all positions fit the viewer when it is centred at
	 * center, then sets that zoom and centre.
	 */
	public static void calculateZoomFrom(JXMapViewer mapViewer, Set<GeoPosition> positions, GeoPosition center) {
		TileFactoryInfo info = mapViewer.getTileFactory().getInfo();
		int zoom = info.getMaximumZoomLevel();

		for (int z = info.getMinimumZoomLevel(); z <= info.getMaximumZoomLevel(); z++) {
			if (fits(mapViewer, positions, center, z)) {
				zoom = z;
				break;
			}
		}

		mapViewer.setZoom(zoom);
		mapViewer.setCenterPosition(center);
	}

	private static boolean fits(JXMapViewer mapViewer, Set<GeoPosition> positions, GeoPosition center, int zoom) {
		Point2D c = mapViewer.getTileFactory().geoToPixel(center, zoom);
		double halfW = mapViewer.getWidth() / 2.0;
		double halfH = mapViewer.getHeight() / 2.0;
		for (GeoPosition p : positions) {
			Point2D pp = mapViewer.getTileFactory().geoToPixel(p, zoom);
			if (Math.abs(pp.getX() - c.getX()) > halfW || Math.abs(pp.getY() - c.getY()) > halfH)
				return false;
		}
		return true;
	}

	/**
	 * Parses "latitude, longitude" (numbers separated by whitespace, commas, semicolons or colons,
	 * as the map's clipboard paste accepts).
	 *
	 * @return null if the text is not exactly two numbers
	 */
	public static GeoPosition parseGeoPosition(String text) {
		List<GeoPosition> l = parseGeoPositionList(text);
		return (l == null || l.size() != 1) ? null : l.get(0);
	}

	/**
	 * Parses a list of positions: latitude/longitude pairs, all numbers separated by whitespace,
	 * commas, semicolons or colons, e.g. "55.75, 37.61; 55.76, 37.62".
	 *
	 * @return null if the text is not a non-empty even count of numbers
	 */
	public static List<GeoPosition> parseGeoPositionList(String text) {
		if (text == null)
			return null;
		String[] parts = text.trim().split("[\\s,;:]+");
		if (parts.length < 2 || parts.length % 2 != 0)
			return null;

		List<GeoPosition> out = new ArrayList<>();
		try {
			for (int i = 0; i < parts.length; i += 2)
				out.add(new GeoPosition(Double.parseDouble(parts[i]), Double.parseDouble(parts[i + 1])));
		} catch (NumberFormatException e) {
			return null;
		}
		return out;
	}
}
