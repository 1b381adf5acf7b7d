package ru.dz.map_tracker.ui.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTipOfTheDay;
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

	/**
	 * Помощь → Показать рекомендацию shows a tip even with tips on window opening turned off.
	 */
	@Test
	void menuShowsTipWithTipsOff() throws Exception {
		boolean was = MinorState.get().showTipOfDay;
		MinorState.get().showTipOfDay = false;
		try {
			SwingUtilities.invokeLater(() -> TipOfTheDayLoader.showAllTips(null));
			JDialog shown = null;
			for( long end = System.currentTimeMillis() + 5000; shown == null && System.currentTimeMillis() < end; ) {
				Thread.sleep(20);
				for( Window w : Window.getWindows() )
					if( w instanceof JDialog d && d.isVisible() && d.getContentPane().getComponentCount() > 0
							&& d.getContentPane().getComponent(0) instanceof JXTipOfTheDay )
						shown = d;
			}
			assertNotNull(shown, "no tip dialog");
			SwingUtilities.invokeAndWait(shown::dispose);
			SwingUtilities.invokeAndWait(() -> {});
		} finally {
			MinorState.get().showTipOfDay = was;
		}
	}
}
