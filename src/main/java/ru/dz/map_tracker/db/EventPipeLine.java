package ru.dz.map_tracker.db;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.pipe.AbstractPusher;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Every event of the program ends here (TargetEvent.write()): on its own thread, each one is shown
 * in the events tab of the log dialog, attached to its target's state and stored in database 1.
 */
public class EventPipeLine extends AbstractPusher<TargetEvent> {
	private static final Logger log = Logger.getLogger(EventPipeLine.class.getName());

	private final RestartableDbConnector connector = new RestartableDbConnector(SavedState.getDb1Parameters(), "events");

	public EventPipeLine() {
		Thread t = new Thread(this, "Event Pipe Line");
		t.setDaemon(true);
		t.start();
	}

	public void enqueue(TargetEvent e) {
		acceptInput(e);
	}

	public void recreateAlert() {
		connector.recreateAlert();
	}

	@Override
	protected void push(TargetEvent e) {
		ErrorLogDialog.showEvent(e);
		// the data pipeline starts after this one
		if (GlobalState.getPipe() != null)
			GlobalState.attachEventToTargetState(e);

		try {
			connector.storeEvent(e);
		} catch (SQLException ex) {
			// not through ErrorLogDialog: its events would come back here
			log.log(Level.FINE, "event not stored: " + e, ex);
		}
	}

	@Override
	protected void start() {
	}

	@Override
	protected void stop() {
		connector.close();
	}
}
