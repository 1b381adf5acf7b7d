package ru.dz.map_tracker.db;

import java.sql.SQLException;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.chat.AbstractChatMessage;
import ru.dz.map_tracker.pipe.AbstractPusher;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Every chat message relayed by this node ends here; on its own thread it is stored in database 1
 * when "store chat messages" (dbStoreChat) is on.
 */
public class ChatPipeLine extends AbstractPusher<AbstractChatMessage> {

	private final RestartableDbConnector connector = new RestartableDbConnector(SavedState.getDb1Parameters(), "chat");

	public ChatPipeLine() {
		Thread t = new Thread(this, "Chat Pipe Line");
		t.setDaemon(true);
		t.start();
	}

	public void enqueue(AbstractChatMessage m) {
		acceptInput(m);
	}

	public void recreateAlert() {
		connector.recreateAlert();
	}

	@Override
	protected void push(AbstractChatMessage m) {
		if (!SavedState.get().dbStoreChat)
			return;
		try {
			connector.storeChat(m);
		} catch (SQLException e) {
			ErrorLogDialog.addException(e);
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
