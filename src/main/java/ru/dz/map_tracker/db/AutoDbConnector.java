package ru.dz.map_tracker.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.SavedState;

/**
 * Connector of a window or a one-off load: uses database 1 and, when it can't be reached, database 2
 * if that one is configured. The connection is opened on first use and kept until close().
 */
public class AutoDbConnector extends AbstractDbConnector {
	private static final Logger log = Logger.getLogger(AutoDbConnector.class.getName());

	private final DbParameters db1;
	private final DbParameters db2;

	private Connection connection;

	/** Databases 1 and 2 of the settings. */
	public AutoDbConnector() {
		this(SavedState.getDb1Parameters(), SavedState.getDb2Parameters());
	}

	public AutoDbConnector(DbParameters db1, DbParameters db2) {
		this.db1 = db1;
		this.db2 = db2;
	}

	@Override
	public String getName() {
		return "auto";
	}

	@Override
	synchronized <T> T exec(DbOperation<T> op) throws SQLException {
		if (connection == null)
			connection = connect();
		try {
			return op.run(connection);
		} catch (SQLException e) {
			// A dead connection is dropped, so the next call starts again with database 1
			if (!connection.isValid(2))
				close();
			throw e;
		}
	}

	private Connection connect() throws SQLException {
		try {
			return DriverManager.getConnection(db1.getConnect(), db1.getUser(), db1.getPassword());
		} catch (SQLException e) {
			if (!db2.isValid())
				throw e;
			log.log(Level.WARNING, "DB 1 is not available, trying DB 2: " + db1, e);
			return DriverManager.getConnection(db2.getConnect(), db2.getUser(), db2.getPassword());
		}
	}

	@Override
	public synchronized void close() {
		if (connection == null)
			return;
		try {
			connection.close();
		} catch (SQLException e) {
			log.log(Level.FINE, "DB close", e);
		}
		connection = null;
	}
}
