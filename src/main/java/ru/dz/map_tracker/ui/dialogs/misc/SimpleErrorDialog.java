package ru.dz.map_tracker.ui.dialogs.misc;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import ru.dz.map_tracker.Main;

/**
 * Modal error message with an OK button, shown by its constructor. Without a screen (or in
 * headless mode) the message is only logged.
 */
public class SimpleErrorDialog {
	private static final Logger log = Logger.getLogger(SimpleErrorDialog.class.getName());

	public SimpleErrorDialog(Window owner, String message, String title) {
		log.severe(title + ": " + message);
		if( GraphicsEnvironment.isHeadless() || Main.isHeadless() )
			return;
		JOptionPane.showMessageDialog(owner, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
