package ru.dz.map_tracker.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.ui.panels.LeftPanel;
import ru.dz.map_tracker.ui.panels.RadarTargetTablePanel;

/**
 * F6 and F8 pressed in the main window's target table reach the window's own key hooks, past the
 * split pane around the table.
 */
class UiDefaultsTest {

	@Test
	void splitPaneLeavesF6AndF8ToWindow() throws Exception {
		List<Integer> hooked = new ArrayList<>();
		JFrame[] f = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			f[0] = new JFrame();
			f[0].setJMenuBar(new UiDefaults() {}.defaultMenuBar());
			LeftPanel left = new LeftPanel(null);
			f[0].add(left);
			for( int key : new int[] { KeyEvent.VK_F6, KeyEvent.VK_F8 } )
				f[0].getRootPane().registerKeyboardAction(e -> hooked.add(key), KeyStroke.getKeyStroke(key, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			f[0].pack();
			f[0].setVisible(true); // window keys act only in a showing window
			JTable table = ((RadarTargetTablePanel) left.getTopComponent()).getTable();
			for( int key : new int[] { KeyEvent.VK_F6, KeyEvent.VK_F8 } )
				SwingUtilities.processKeyBindings(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
			f[0].dispose();
		});
		assertEquals(List.of(KeyEvent.VK_F6, KeyEvent.VK_F8), hooked);
		// fresh look and feel defaults, with the key maps as they were
		UIManager.setLookAndFeel(UIManager.getLookAndFeel().getClass().getName());
	}
}
