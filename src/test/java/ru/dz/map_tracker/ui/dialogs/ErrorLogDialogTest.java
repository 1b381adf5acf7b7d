package ru.dz.map_tracker.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * An exception reported through ErrorLogDialog at start-up, before the main window exists, is
 * shown in the errors tab once the log is opened.
 */
class ErrorLogDialogTest {

	@Test
	void startUpExceptionShowsInErrorsTab() throws Exception {
		assertTrue(GlobalState.getMf() == null);
		ErrorLogDialog.setupLogHandler(); // as Main does at start
		ErrorLogDialog.addException(new IllegalStateException("start-up failure"));
		SwingUtilities.invokeAndWait(ErrorLogDialog::open);
		try {
			String text = null;
			for( Window w : Window.getWindows() )
				if( w instanceof ErrorLogDialog && w.isVisible() )
					text = UiHelpers.getDescendantsOfType(JTextArea.class, w, true).get(0).getText(); // errors tab
			assertTrue(text.contains("start-up failure"), text);
		} finally {
			SwingUtilities.invokeAndWait(ErrorLogDialog::destroy);
		}
	}
}
