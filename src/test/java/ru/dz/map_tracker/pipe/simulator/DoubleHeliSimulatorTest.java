package ru.dz.map_tracker.pipe.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.pipe.TargetState;

/**
 * A double heli simulator started with the pipeline sends updates with their own times, and sends
 * none once stopped.
 */
class DoubleHeliSimulatorTest {

	private static Instant lastTime(DoubleHeliSimulator sim) {
		for( TargetId id : GlobalState.getPipe().getActualTargetIds() ) {
			TargetState s = GlobalState.getPipe().stateFor(id);
			if( id.getSource().equals(sim.getMasterId()) && s != null )
				return s.getLastUpdate().getTime();
		}
		return null;
	}

	@Test
	void timedUpdatesEndOnStop() throws Exception {
		SavedState ss = SavedState.get();
		String db1 = ss.db1Connect;
		boolean enabled = ss.enableSimulator;
		DoubleHeliSimulator sim = new DoubleHeliSimulator();
		GeoPositionItem p = new GeoPositionItem();
		p.setPosition(new GeoPosition(55.7522, 37.6156));
		sim.getCoordinatesList().add(p);
		sim.getPath().load(sim.getCoordinatesList()); // as the settings dialog does
		ss.simulatorList.add(sim);
		ss.enableSimulator = true;
		ss.db1Connect = ""; // no database
		try {
			GlobalState.get().startPipeLine();
			Set<Instant> times = new HashSet<>();
			for( long end = System.currentTimeMillis() + 10000; times.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(100) )
				if( lastTime(sim) != null )
					times.add(lastTime(sim));
			assertEquals(3, times.size(), "updates without their own times: " + times);

			GlobalState.getDevices().stopAll(true);
			Instant stopped = lastTime(sim);
			assertNotNull(stopped);
			// Three timer periods with no new update.
			for( long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(100) )
				assertEquals(stopped, lastTime(sim));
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
