package ru.dz.map_tracker.map;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;

class TargetWaypointTest {

	@Test
	void historyPointShowsWholeSpeed() {
		var u = new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), "1"), ITargetCorrection.getNullCorrection())
				.setTime(Instant.now()).setPosition(new GeoPosition(55.7, 37.6))
				.setSpeed(Speed.fromMetersPerSecond(123.45)).build();
		String tip = new TargetWaypoint(List.of(u)).getGeoLabels().get(0).getToolTipText();
		assertTrue(tip.contains("скорость 123.45 м/с"), tip);
	}
}
