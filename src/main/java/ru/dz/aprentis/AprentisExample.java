package ru.dz.aprentis;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import ru.dz.aprentis.data.ref.AprentisSystemRecordReference;
import ru.dz.aprentis.data.system.AprentisApplication;
import ru.dz.aprentis.ui.AprentisListFrame;

/**
 * Example of the aprentis client: reads the application's categories through Engine and opens a
 * list window on the records of each visible one.
 * Arguments: server address (default http://127.0.0.1:8090), application reference (default c1a1s0o1).
 */
public class AprentisExample {
	private static final Logger log = Logger.getLogger(AprentisExample.class.getName());

	public static void main(String[] args) throws IOException {
		Engine.setBaseUrl(args.length > 0 ? args[0] : "http://127.0.0.1:8090");
		AprentisApplication app = new AprentisApplication(
				new AprentisSystemRecordReference(args.length > 1 ? args[1] : "c1a1s0o1"));
		app.forEachCategory(cd -> {
			if (!cd.isHidden())
				SwingUtilities.invokeLater(() -> {
					try {
						new AprentisListFrame(cd.getCategoryReference());
					} catch (IOException e) {
						log.log(Level.SEVERE, "Can't open " + cd, e);
					}
				});
		});
	}
}
