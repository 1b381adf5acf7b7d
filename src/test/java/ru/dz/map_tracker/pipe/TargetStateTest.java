package ru.dz.map_tracker.pipe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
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
}
