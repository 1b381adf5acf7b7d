package ru.dz.map_tracker.pipe.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

class RandomHeliFeederTest {

	@Test
	void onePointHeliHoversAtItsPoint() {
		boolean enabled = SavedState.get().enableSimulator;
		SavedState.get().enableSimulator = true;
		try {
			// A new heli simulator has one route point (HeliSimulator.initDefaults).
			GeoPosition p = new GeoPosition(55.75, 37.61);
			RandomHeliFeeder feeder = new RandomHeliFeeder(p);
			TargetUpdate<?> first = feeder.getUpdate();
			for (int i = 0; i < 2; i++) {
				TargetUpdate<?> u = feeder.getUpdate();
				assertEquals(p, u.getPosition());
				assertEquals(first.getId(), u.getId()); // one target, not a new one each step
			}
		} finally {
			SavedState.get().enableSimulator = enabled;
		}
	}
}
