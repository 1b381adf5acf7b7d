package ru.dz.map_tracker.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.List;

import ru.dz.map_tracker.api.chat.AbstractChatMessage;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * The queries of IDbConnector, each run on the connection a subclass provides through exec().
 */
abstract class AbstractDbConnector implements IDbConnector {

	interface DbOperation<T> {
		T run(Connection c) throws SQLException;
	}

	/**
	 * Runs the operation on a (re)opened connection.
	 */
	abstract <T> T exec(DbOperation<T> op) throws SQLException;

	@Override
	public void store(TargetUpdate<?> u) throws SQLException {
		exec(c -> {
			u.store(c);
			return null;
		});
	}

	@Override
	public void storeAll(List<TargetUpdate<?>> updates) throws SQLException {
		exec(c -> {
			try {
				TargetUpdate.storeBatch(c, updates);
			} catch (SQLException e) {
				try {
					if (!c.getAutoCommit())
						c.rollback();
				} catch (SQLException r) {
					e.addSuppressed(r);
				}
				throw e;
			} finally {
				// storeBatch leaves autocommit off; single stores on this connection need it on
				if (!c.isClosed())
					c.setAutoCommit(true);
			}
			return null;
		});
	}

	void storeEvent(TargetEvent e) throws SQLException {
		exec(c -> {
			e.store(c);
			return null;
		});
	}

	void storeChat(AbstractChatMessage m) throws SQLException {
		exec(c -> {
			m.store(c);
			return null;
		});
	}

	@Override
	public List<AbstractChatMessage> loadChatRows(int count) throws SQLException {
		return exec(c -> AbstractChatMessage.load(c, count));
	}

	@Override
	public List<TargetEvent> loadEventRows(LocalDateTime from, LocalDateTime to) throws SQLException {
		return exec(c -> TargetEvent.load(c, from, to));
	}

	@Override
	public List<LocalDateTime> loadEventsUniqueDates() throws SQLException {
		return exec(TargetEvent::loadUniqueDates);
	}

	@Override
	public List<TargetUpdate<?>> loadTargetRows(TargetFilter filter) throws SQLException {
		return exec(c -> TargetUpdate.load(c, filter));
	}

	@Override
	public List<LocalDateTime> loadTargetUniqueDates() throws SQLException {
		return exec(TargetUpdate::loadUniqueDates);
	}
}
