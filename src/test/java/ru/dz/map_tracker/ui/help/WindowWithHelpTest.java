package ru.dz.map_tracker.ui.help;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.AbstractDialog;
import ru.dz.map_tracker.ui.AbstractFrame;

/**
 * A frame and a dialog built on AbstractFrame/AbstractDialog carry the app icon, and F1 opens
 * their help page in the help viewer (fonts loaded as at program start).
 */
class WindowWithHelpTest {

	private static String pressF1(Window w, JRootPane rp) throws BadLocationException {
		assertFalse(w.getIconImages().isEmpty());
		rp.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)).actionPerformed(new ActionEvent(rp, 0, null));
		Document doc = HelpWindow.getShownPane().getDocument();
		String text = doc.getText(0, doc.getLength());
		w.dispose();
		return text;
	}

	@Test
	void f1OpensHelpPage() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		MinorState.get().showTipOfDay = false;
		UiState.loadFonts();
		UiState.get().resetFonts();
		SwingUtilities.invokeAndWait(() -> assertDoesNotThrow(() -> {
			AbstractFrame f = new AbstractFrame("frame") {
				@Override
				public String getHelpFileName() { return "config.html"; }
			};
			assertTrue(pressF1(f, f.getRootPane()).contains("Окно настроек"));

			AbstractDialog d = new AbstractDialog(null, "dialog") {
				@Override
				protected void doOperation() {}
				@Override
				public String getHelpFileName() { return "errorLog.html"; }
			};
			assertTrue(pressF1(d, d.getRootPane()).contains("Ctrl+Shift+E"));
			SwingUtilities.getWindowAncestor(HelpWindow.getShownPane()).dispose();
		}));
	}
}
