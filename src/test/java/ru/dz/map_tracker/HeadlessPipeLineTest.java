package ru.dz.map_tracker;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.pipe.simulator.CopterSimulator;

/**
 * Starts the pipeline as Main does without a window, with a copter simulator added to the
 * settings, and waits for its target to reach the pipeline's target states.
 */
class HeadlessPipeLineTest {

	@Test
	void simulatedTargetReachesPipeLineWithoutWindow() throws Exception {
		SavedState ss = SavedState.get();
		String db1 = ss.db1Connect;
		boolean enabled = ss.enableSimulator;
		GeoPosition start = new GeoPosition(55.7522, 37.6156);
		CopterSimulator sim = new CopterSimulator();
		sim.setName("test copter");
		sim.setPosition(start);
		ss.simulatorList.add(sim);
		ss.enableSimulator = true;
		ss.db1Connect = ""; // no database
		try {
			assertNull(GlobalState.getMf());
			GlobalState.get().startPipeLine();

			TargetState found = null;
			for (int i = 0; i < 100 && found == null; i++) {
				Thread.sleep(100);
				for (TargetId id : GlobalState.getPipe().getActualTargetIds())
					if (id.getSource().getId().endsWith("#c.0"))
						found = GlobalState.getPipe().stateFor(id);
			}
			assertNotNull(found, "no simulated target within 10 s");
			assertTrue(sim.isRunning());
			assertTrue(GeoTools.distance(start, found.getPosition()).toKilometers() < 20);
		} finally {
			GlobalState.getDevices().stopAll(true);
			GlobalState.getPipe().stop();
			ss.simulatorList.remove(sim);
			ss.enableSimulator = enabled;
			ss.db1Connect = db1;
			GlobalState.getDevices().loadFromConfig();
		}
	}
}
