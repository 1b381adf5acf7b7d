/*
 * Derives summary statistics from one target's ordered update history in a single call to
 * create(), which the getters then only read. One loop sums segment lengths for the total path
 * distance. A second loop averages speed and height and compares each segment's azimuth with the
 * one before it, counting sharp turns and sign flips in speed. Segment crossings, the straight
 * first-to-last distance and the height average of the last five updates come from separate
 * helpers. Nothing changes after create() returns.
 */
package ru.dz.map_tracker.pipe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoSegment;
import ru.dz.map_tracker.geo.GeoSegmentIntersection;
import ru.dz.map_tracker.geo.GeoTools;

/**
 * The class stores "expensively calculated" values
 * derived from a target's update history.
 * They are calculated once in create() and then
 * read by getters in indicator calculations.
 */
public class TargetStatePrecalculatedValues {

	private double speedAvg;
	private double speedAvgKmH;
	private double heightAvg;
	private double heightAvgLast5;
	/**
	 * Counts turns of more than 70 degrees between consecutive segments. Every turn over 160
	 * degrees also passes the 70 test, so highAzimuthChanges160 never exceeds this count.
	 */
	private int highAzimuthChanges;
	private int highAzimuthChanges160;
	private int highAzimuthChangesForLongDistance;
	private int speedSignChanges;
	private double totalDistance;
	private double firstLastDistance;

	/**
	 * Number of crossing pairs of non-adjacent track segments, from findIntersections().
	 */
	private int intersections;

	/**
	 * History must hold at least one update: an empty list gives NaN averages from 0/0 and then
	 * history.get(0) throws IndexOutOfBoundsException. With one update there are no segments, so
	 * every count and totalDistance stay 0.
	 */
	public static TargetStatePrecalculatedValues create(List<TargetUpdate<?>> history) {

		TargetStatePrecalculatedValues values = new TargetStatePrecalculatedValues();

		Azimuth azimuth = null;
		double totalDistance = 0;

		for (int i = 1; i < history.size(); i++) {
			TargetUpdate<?> tu1 = history.get(i-1);
			TargetUpdate<?> tu2 = history.get(i);
			// Length of the path actually travelled, as opposed to firstLastDistance, which is the
			// straight line between the two ends.
			totalDistance += GeoTools.distance(tu1.getPosition(), tu2.getPosition()).toMeters();
		}

		double heightSum = 0;
		double speedSum = 0;
		double speedSumKmH = 0;

		for(int i=0; i < history.size(); i++)
		{
			TargetUpdate<?> targetUpdate = history.get(i);
			// Absolute values keep negative speeds from cancelling positive ones: speeds +10 and
			// -10 average 10, not 0.
			speedSum += Math.abs(targetUpdate.getSpeed().toMetersPerSecond());
			speedSumKmH += Math.abs(targetUpdate.getSpeed().toKilometersPerHour());
			heightSum += targetUpdate.getHeight();
			if( (i+1) < history.size() )
			{
				TargetUpdate<?> nextUpdate = history.get(i+1);
				// Azimuth of the segment from this update to the next. The variable azimuth holds
				// the previous segment's azimuth and is null for the first segment, so no turn is
				// counted there.
				Azimuth newAzimuth = Azimuth.forPoints(
						targetUpdate.getPosition(), nextUpdate.getPosition());
				if( azimuth != null )
				{
					double diff = getAzimuthDiff(azimuth, newAzimuth);
					if( diff > 70 )
					{
						values.highAzimuthChanges += 1;
						// for a segment longer than 200m, also count it when the
						// following segment still deviates by more than 70 Deg
						// from the previous azimuth
						double currentDistance = GeoTools.distance(
								targetUpdate.getPosition(), nextUpdate.getPosition()).toMeters();
						if( currentDistance > 200 && (i+2) < history.size() ) {
							TargetUpdate<?> tu = history.get(i + 2);
							Azimuth correctionAzimuth = Azimuth.forPoints(
									nextUpdate.getPosition(), tu.getPosition());
							if( getAzimuthDiff(azimuth, correctionAzimuth) > 70 ) {
								values.highAzimuthChangesForLongDistance += 1;
							}
						}
					}
					if( diff > 160 )
					{
						values.highAzimuthChanges160 += 1;
					}
				}
				azimuth = newAzimuth;
				// Only a direct flip between neighbours counts: speeds 5, -5 add one, but 5, 0, -5
				// add none, because zero is neither above nor below zero.
				if( targetUpdate.getSpeed().toMetersPerSecond() > 0 && nextUpdate.getSpeed().toMetersPerSecond() < 0 ||
						targetUpdate.getSpeed().toMetersPerSecond() < 0 && nextUpdate.getSpeed().toMetersPerSecond() > 0 )
				{
					values.speedSignChanges += 1;
				}
			}
		}
		values.heightAvg = heightSum / history.size();
		values.speedAvg = speedSum / (double) history.size();
		values.speedAvgKmH = speedSumKmH / (double) history.size();
		values.totalDistance = totalDistance;
		values.intersections = findIntersections(history);
		values.firstLastDistance = GeoTools.distance(
				history.get(0).getPosition(),
				history.get(history.size()-1).getPosition()).toMeters();

		values.heightAvgLast5 = calcHeightAvgLast5(history);

		return values;
	}

	/**
	 * For 8 updates this skips 3 and averages the last five; for 3 it skips 0 and averages all
	 * three. Collectors.averagingDouble gives 0 for an empty stream.
	 */
	private static double calcHeightAvgLast5(List<TargetUpdate<?>> history) {
		return history.stream().skip(
				Integer.max(0, history.size()-5))
				.map(TargetUpdate::getHeight)
				.collect(Collectors.averagingDouble(value -> value));
	}

	/**
	 * Builds one segment per consecutive pair of updates and tests every ordered pair, so the work
	 * grows with the square of the history length.
	 */
	private static int findIntersections(List<TargetUpdate<?>> history) {

		List<GeoSegment> segments = new ArrayList<>();

		int intersectionAmount = 0;
		for (int i = 1; i < history.size(); i++) {
			TargetUpdate<?> tu1 = history.get(i-1);
			TargetUpdate<?> tu2 = history.get(i);
			segments.add(new GeoSegment(tu1.getPosition(), tu2.getPosition()));
		}

		for( int i=0; i<segments.size(); i++ ) {
			GeoSegment s1 = segments.get(i);
			for( int j=0; j<segments.size(); j++ ) {
				GeoSegment s2 = segments.get(j);
				// Adjacent segments share an endpoint, so only pairs at least two apart are
				// tested. Each crossing pair is met twice, as (i,j) and as (j,i).
				if( Math.abs(i-j) > 1 && GeoSegmentIntersection.doSegmentsIntersect(s1, s2) ) {
					intersectionAmount++;
				}
			}
		}

		// return true number of intersections (not counted 2 times)
		return intersectionAmount / 2;
	}

	/**
	 * Takes the smaller angle between two bearings: 350 and 10 give a raw difference of 340, which
	 * becomes 360 - 340 = 20. The result is always between 0 and 180.
	 */
	private static double getAzimuthDiff(Azimuth azimuth, Azimuth newAzimuth) {
		double diff = Math.abs((azimuth.toDegreesCw() - newAzimuth.toDegreesCw()));
		if( diff > 180 )
			diff = 360 - diff;
		return diff;
	}

	public double getSpeedAvg() {
		return speedAvg;
	}

	public double getHeightAvgLast5() {
		return heightAvgLast5;
	}

	public double getHeightAvg() {
		return heightAvg;
	}

	public int getHighAzimuthChanges() {
		return highAzimuthChanges;
	}

	public int getHighAzimuthChangesForLongDistance() {
		return highAzimuthChangesForLongDistance;
	}

	public int getSpeedSignChanges() {
		return speedSignChanges;
	}

	public int getIntersections() {
		return intersections;
	}

	public double getSpeedAvgKmH() {
		return speedAvgKmH;
	}

	public int getHighAzimuthChanges160() {
		return highAzimuthChanges160;
	}

	public double getFirstLastDistance() {
		return firstLastDistance;
	}

	public double getTotalDistance() {
		return totalDistance;
	}
}
