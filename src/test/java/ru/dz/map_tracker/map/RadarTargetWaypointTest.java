package ru.dz.map_tracker.map;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;

class RadarTargetWaypointTest {

	/**
	 * A relevance that changes while the target list is sorted does not change the order the
	 * sort has already seen (the sort would throw "Comparison method violates its general contract").
	 */
	@Test
	void sortReadsEachRelevanceOnce() {
		SavedState.get().userScriptSettings.setUseRelevanceScript(true);
		try {
			TargetState a = state("1"), b = state("2");
			a.setRelevanceFromScript(0.9);
			b.setRelevanceFromScript(0.1);
			RadarTargetWaypoint wa = new RadarTargetWaypoint(a), wb = new RadarTargetWaypoint(b);
			var c = new RadarTargetWaypoint.RelevanceComparator();
			assertTrue(c.compare(wa, wb) < 0);
			a.setRelevanceFromScript(0.0);
			assertTrue(c.compare(wa, wb) < 0);
		} finally {
			SavedState.get().userScriptSettings.setUseRelevanceScript(false);
		}
	}

	private static TargetState state(String id) {
		return new TargetState(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), id), ITargetCorrection.getNullCorrection())
				.setPosition(new GeoPosition(55.7, 37.6)).build());
	}
}
