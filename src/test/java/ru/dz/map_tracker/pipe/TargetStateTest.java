package ru.dz.map_tracker.pipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.util.fuzzy.FuzzyBoolean;

class TargetStateTest {

	@Test
	void movingTargetIsRelevantBySpeed() {
		// One point, a minute old: only the speed (15 m/s, above relevanceMaxSpeed) counts.
		TargetState s = new TargetState(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), "15"),
				ITargetCorrection.getNullCorrection()).setTime(Instant.now().minusSeconds(60))
				.setSpeed(Speed.fromMetersPerSecond(15)).build());
		assertEquals(FuzzyBoolean.TRUE.asDouble(), s.getRelevance(0).asDouble());
	}

	@Test
	void targetsHalfSimilarAreNotDuplicates() {
		// Same first point, then 0.51 degree apart: each later pair is 0.5 similar, below 0.6.
		Instant t0 = Instant.now();
		TargetState a = new TargetState(point("1", t0, 50)), b = new TargetState(point("2", t0, 50));
		for (int i = 1; i < 5; i++) {
			a.apply(point("1", t0.plusSeconds(i), 50));
			b.apply(point("2", t0.plusSeconds(i), 50.51));
		}
		assertFalse(TargetDupGroup.isSimilar(a, b));
	}

	@Test
	void segmentCrossedByTwoOthersCountsTwoIntersections() {
		// The first segment, south to north, is crossed by the third and the fifth, both east to west.
		double[][] lonLat = { { 30, 50 }, { 30, 50.004 }, { 29.999, 50.003 }, { 30.001, 50.003 },
				{ 30.001, 50.001 }, { 29.999, 50.001 } };
		List<TargetUpdate<?>> track = new ArrayList<>();
		for (double[] p : lonLat)
			track.add(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), "1"), ITargetCorrection.getNullCorrection())
					.setLat(p[1]).setLon(p[0]).build());
		assertEquals(2, TargetStatePrecalculatedValues.create(track).getIntersections());
	}

	private static TargetUpdate<?> point(String id, Instant t, double lat) {
		return new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), id), ITargetCorrection.getNullCorrection())
				.setTime(t).setLat(lat).setLon(30).build();
	}
}
