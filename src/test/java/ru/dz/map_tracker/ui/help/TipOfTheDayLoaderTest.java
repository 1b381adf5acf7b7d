package ru.dz.map_tracker.ui.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.jdesktop.swingx.tips.TipOfTheDayModel;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.MinorState;

/**
 * A window shows only its own tips, less those the user turned off, until all are re-enabled.
 */
class TipOfTheDayLoaderTest {

	@Test
	void disabledTipsAreSkippedUntilReenabled() {
		int all = TipOfTheDayLoader.getWindowTips("MapFrame").getTipCount();

		MinorState.get().userDisabledTips.add("MapFrame.1");
		TipOfTheDayModel m = TipOfTheDayLoader.getWindowTips("MapFrame");
		assertEquals(all - 1, m.getTipCount());
		for( int i = 0; i < m.getTipCount(); i++ ) {
			assertNotEquals("MapFrame.1", m.getTipAt(i).getTipName());
			assertEquals("MapFrame.", m.getTipAt(i).getTipName().substring(0, 9));
		}

		TipOfTheDayLoader.reenableAllTips();
		assertEquals(all, TipOfTheDayLoader.getWindowTips("MapFrame").getTipCount());
	}
}
