package ru.dz.map_tracker.geo;

import org.jxmapviewer.viewer.GeoPosition;

/**
 * Crossing test for two {@link GeoSegment}s. Segments are taken as straight lines on the
 * longitude/latitude plane, which is close enough for the short legs of a target track.
 */
public final class GeoSegmentIntersection {

	private GeoSegmentIntersection() {
	}

	/**
	 * @return true if the segments cross or touch.
	 */
	public static boolean doSegmentsIntersect(GeoSegment s1, GeoSegment s2) {
		GeoPosition p1 = s1.getStart(), p2 = s1.getEnd();
		GeoPosition p3 = s2.getStart(), p4 = s2.getEnd();

		int o1 = orientation(p1, p2, p3);
		int o2 = orientation(p1, p2, p4);
		int o3 = orientation(p3, p4, p1);
		int o4 = orientation(p3, p4, p2);

		if (o1 != o2 && o3 != o4)
			return true;

		// Collinear cases: an end of one segment lies on the other
		return (o1 == 0 && onSegment(p1, p3, p2))
				|| (o2 == 0 && onSegment(p1, p4, p2))
				|| (o3 == 0 && onSegment(p3, p1, p4))
				|| (o4 == 0 && onSegment(p3, p2, p4));
	}

	/** @return 0 collinear, 1 clockwise, -1 counter-clockwise */
	private static int orientation(GeoPosition a, GeoPosition b, GeoPosition c) {
		double v = (b.getLatitude() - a.getLatitude()) * (c.getLongitude() - b.getLongitude())
				- (b.getLongitude() - a.getLongitude()) * (c.getLatitude() - b.getLatitude());
		return (int) Math.signum(v);
	}

	/** For collinear a, b, c: does b lie within the bounding box of a..c? */
	private static boolean onSegment(GeoPosition a, GeoPosition b, GeoPosition c) {
		return b.getLongitude() <= Math.max(a.getLongitude(), c.getLongitude())
				&& b.getLongitude() >= Math.min(a.getLongitude(), c.getLongitude())
				&& b.getLatitude() <= Math.max(a.getLatitude(), c.getLatitude())
				&& b.getLatitude() >= Math.min(a.getLatitude(), c.getLatitude());
	}
}
