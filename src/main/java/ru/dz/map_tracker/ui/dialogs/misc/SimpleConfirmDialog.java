package ru.dz.map_tracker.ui.dialogs.misc;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JOptionPane;

import ru.dz.map_tracker.Main;

/**
 * Modal yes/no question.
 */
public class SimpleConfirmDialog {

	/**
	 * @return true when the user answers yes; false without a screen or in headless mode.
	 */
	public static boolean ask(Window owner, String message, String title) {
		if( GraphicsEnvironment.isHeadless() || Main.isHeadless() )
			return false;
		return JOptionPane.showConfirmDialog(owner, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}

	public static boolean ask(String message, String title) {
		return ask(null, message, title);
	}
}
