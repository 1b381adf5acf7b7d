package ru.dz.map_tracker.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;

/**
 * Long-living connector of a pipeline: connects on first use, drops a broken connection and
 * connects again on a later use (at most once per RETRY_MS). While the database is unreachable a
 * message-bar alert is shown; losing and getting the connection are logged as events.
 */
public class RestartableDbConnector extends AbstractDbConnector {
	private static final Logger log = Logger.getLogger(RestartableDbConnector.class.getName());

	static final long RETRY_MS = 5000;
	private static final int VALID_CHECK_SECONDS = 2;

	private final DbParameters parameters;
	private final String name;

	private Connection connection;
	private boolean down = false;
	private long nextAttempt = 0;
	private MsgBarIconErrorMessage alert;

	public RestartableDbConnector(DbParameters parameters, String name) {
		this.parameters = parameters;
		this.name = name;
		recreateAlert();
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Builds the alert anew, e.g. after the main frame's alerts were reset; it is shown while the
	 * database is down.
	 */
	public synchronized void recreateAlert() {
		alert = new MsgBarIconErrorMessage("БД " + name + ": нет связи - " + parameters.getConnect());
		alert.setActive(down);
	}

	@Override
	synchronized <T> T exec(DbOperation<T> op) throws SQLException {
		Connection c = connect();
		try {
			return op.run(c);
		} catch (SQLException e) {
			// A failed statement on a live connection leaves it usable; a dead one is dropped
			if (!c.isValid(VALID_CHECK_SECONDS))
				disconnected(e);
			throw e;
		}
	}

	private Connection connect() throws SQLException {
		if (connection != null)
			return connection;

		if (down && System.currentTimeMillis() < nextAttempt)
			throw new SQLException("БД " + name + ": нет связи - " + parameters.getConnect());

		try {
			connection = DriverManager.getConnection(parameters.getConnect(), parameters.getUser(), parameters.getPassword());
		} catch (SQLException e) {
			disconnected(e);
			throw e;
		}

		log.info("DB " + name + " connected: " + parameters);
		down = false;
		alert.setActive(false);
		TargetEvent.makeBuilder(EventType.DbConnect).setObjectName(name).setMessage(parameters.getConnect()).buildAndWrite();
		return connection;
	}

	private void disconnected(SQLException cause) {
		closeConnection();
		nextAttempt = System.currentTimeMillis() + RETRY_MS;
		if (down)
			return;

		down = true;
		log.log(Level.WARNING, "DB " + name + " is not available: " + parameters, cause);
		alert.setActive(true);
		TargetEvent.makeBuilder(EventType.DbDisconnect).setObjectName(name)
			.setMessage(parameters.getConnect() + ": " + cause.getMessage()).buildAndWrite();
	}

	private void closeConnection() {
		if (connection == null)
			return;
		try {
			connection.close();
		} catch (SQLException e) {
			log.log(Level.FINE, "DB " + name + " close", e);
		}
		connection = null;
	}

	@Override
	public synchronized void close() {
		closeConnection();
		alert.setActive(false);
	}
}
