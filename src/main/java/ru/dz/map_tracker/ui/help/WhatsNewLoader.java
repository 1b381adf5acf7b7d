package ru.dz.map_tracker.ui.help;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.IoHelpers;
import ru.dz.map_tracker.util.Build;
import ru.dz.map_tracker.util.Version;

/**
 * Shows the what's-new text (resource help/whatsnew.html) once after the program is updated to
 * a newer build.
 */
public class WhatsNewLoader {
	private static final Logger log = Logger.getLogger(WhatsNewLoader.class.getName());
	private static final String WHATS_NEW = "help/whatsnew.html";

	public static void checkWhatsNew() {
		MinorState ms = MinorState.get();
		if( ms.lastBuild >= Build.IBUILD )
			return;
		ms.lastBuild = Build.IBUILD;

		if( GraphicsEnvironment.isHeadless() )
			return;
		String text;
		try {
			text = IoHelpers.readResourceAsString(WHATS_NEW);
		} catch (IOException | RuntimeException e) {
			log.log(Level.SEVERE, "What's new", e);
			return;
		}
		JEditorPane pane = new JEditorPane("text/html", text);
		pane.setEditable(false);
		JScrollPane scroll = new JScrollPane(pane);
		scroll.setPreferredSize(new Dimension(600, 400));
		JOptionPane.showMessageDialog(null, scroll, Version.getProgramName() + ": что нового в сборке " + Build.BUILD,
				JOptionPane.INFORMATION_MESSAGE);
	}
}
