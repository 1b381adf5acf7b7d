package ru.dz.map_tracker.db;

import java.io.Closeable;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.List;

import ru.dz.map_tracker.api.chat.AbstractChatMessage;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Access to the program's database: stores target updates, loads them, events and chat messages
 * back. Lists returned are ArrayLists.
 */
public interface IDbConnector extends Closeable {

	String getName();

	void store(TargetUpdate<?> u) throws SQLException;

	/** Stores all updates in one transaction. */
	void storeAll(List<TargetUpdate<?>> updates) throws SQLException;

	List<AbstractChatMessage> loadChatRows(int count) throws SQLException;

	List<TargetEvent> loadEventRows(LocalDateTime from, LocalDateTime to) throws SQLException;

	List<LocalDateTime> loadEventsUniqueDates() throws SQLException;

	List<TargetUpdate<?>> loadTargetRows(TargetFilter filter) throws SQLException;

	List<LocalDateTime> loadTargetUniqueDates() throws SQLException;
}
