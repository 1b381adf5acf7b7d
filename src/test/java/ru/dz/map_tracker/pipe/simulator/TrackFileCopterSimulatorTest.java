package ru.dz.map_tracker.pipe.simulator;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.pipe.TargetState;

class TrackFileCopterSimulatorTest {

	@Test
	void playsTrackFile() throws Exception {
		SavedState ss = SavedState.get();
		String db1 = ss.db1Connect;
		boolean enabled = ss.enableSimulator;
		File track = File.createTempFile("track", ".csv");
		Files.writeString(track.toPath(), "50.10,30.10\n50.11,30.11\n50.12,30.12\n");
		TrackFileCopterSimulator sim = new TrackFileCopterSimulator();
		sim.setPathFileName(track);
		ss.simulatorList.add(sim);
		ss.enableSimulator = true;
		ss.db1Connect = ""; // no database
		try {
			GlobalState.get().startPipeLine();
			TargetState found = null;
			for (int i = 0; i < 100 && found == null; i++) {
				Thread.sleep(100);
				for (TargetId id : GlobalState.getPipe().getActualTargetIds())
					if (id.getSource().getId().endsWith("#C.0"))
						found = GlobalState.getPipe().stateFor(id);
			}
			assertNotNull(found, "no track target within 10 s");
			double lat = found.getPosition().getLatitude();
			assertTrue(lat >= 50.10 && lat <= 50.12, "off the track: " + found.getPosition());
		} finally {
			GlobalState.getDevices().stopAll(true);
			GlobalState.getPipe().stop();
			ss.simulatorList.remove(sim);
			ss.enableSimulator = enabled;
			ss.db1Connect = db1;
			GlobalState.getDevices().loadFromConfig();
			track.delete();
		}
	}

	@Test
	void startsWithoutTrackFile() {
		// No file chosen yet: start must not throw.
		assertDoesNotThrow(() -> new TrackFileCopterSimulator().start());
	}
}
