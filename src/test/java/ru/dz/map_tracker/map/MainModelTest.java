package ru.dz.map_tracker.map;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.pipe.TargetDuplicatesKiller;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;

class MainModelTest {

	private static TargetState track(String id, Instant t0) {
		TargetState s = null;
		for (int i = 0; i < 6; i++) {
			var u = new TargetUpdateBuilder<>(new TargetId(new DeviceId("dup", 1), id), ITargetCorrection.getNullCorrection())
					.setTime(t0.plusSeconds(i)).setPosition(new GeoPosition(55.7 + i * 0.001, 37.6))
					.setHeight(100.0).setDirection(Azimuth.fromRadians(0.0)).build();
			if (s == null) s = new TargetState(u); else s.apply(u);
		}
		return s;
	}

	private static long shown() {
		return Arrays.stream(MainModel.getRadarTargets()).filter(w -> w.getId().getSource().getVisibleId().equals("dup.1")).count();
	}

	@Test
	void suppressedDuplicateIsHiddenWhileDuplicatesAreRemoved() throws Exception {
		SavedState ss = SavedState.get();
		boolean kill = ss.killDuplicates;
		Instant t0 = Instant.now().minusSeconds(10);
		TargetState a = track("1", t0), b = track("2", t0);
		MapFrame[] mf = new MapFrame[1];
		try {
			ss.killDuplicates = true;
			TargetDuplicatesKiller.killDuplicates(List.of(a, b));
			SwingUtilities.invokeAndWait(() -> {
				mf[0] = new MapFrame();
				mf[0].updateTarget(a);
				mf[0].updateTarget(b);
				mf[0].reload();
			});
			assertEquals(1, shown());

			ss.killDuplicates = false;
			SwingUtilities.invokeAndWait(() -> mf[0].reload());
			assertEquals(2, shown());
		} finally {
			ss.killDuplicates = kill;
			SwingUtilities.invokeAndWait(() -> mf[0].dispose());
		}
	}
}
