/*
 * Checks that a Groovy decimal literal assigned to relevance reaches the target as a double. The
 * test changes the shared SavedState script settings, runs StateScript on one target built from a
 * single update, and restores the previous settings afterwards.
 */
package ru.dz.map_tracker.script;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UserScriptSettings;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;

/**
 * test() is not run by the test runner: the method carries no test annotation.
 */
class StateScriptTest {

	void test() {
		Assertions.fail("Not yet implemented");
	}

	@Test
	void scriptRelevanceTakesGroovyDecimal() {
		UserScriptSettings uss = SavedState.get().userScriptSettings;
		String source = uss.getMainUserScriptSource();
		boolean useRelevance = uss.isUseRelevanceScript();
		// One target built from a single update with a null correction, timestamped now.
		TargetState s = new TargetState(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), "1"),
				ITargetCorrection.getNullCorrection()).setTime(Instant.now()).build());
		try {
			// The literal 0.1 goes through getNumeric's Number branch and is widened to 0.1.
			uss.setMainUserScriptSource("relevance = 0.1"); // a BigDecimal in Groovy
			uss.setUseRelevanceScript(true);
			// forStates evaluates SavedState's main script, which is why the source is set there
			// first.
			new StateScript(uss.getMainUserScriptSource()).forStates(List.of(s));
			assertEquals(0.1, s.getRelevance().asDouble(), 1e-9);
		} finally {
			// Restores the global settings even when the assertion fails, so other tests see the
			// previous values.
			uss.setMainUserScriptSource(source);
			uss.setUseRelevanceScript(useRelevance);
		}
	}
}
