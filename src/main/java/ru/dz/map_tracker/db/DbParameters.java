package ru.dz.map_tracker.db;

/**
 * Where and as whom to connect to a database: JDBC URL, user name and password.
 */
public class DbParameters {

	private final String connect;
	private final String user;
	private final String password;

	public DbParameters(String connect, String user, String password) {
		this.connect = connect;
		this.user = user;
		this.password = password;
	}

	public String getConnect() {
		return connect;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * @return false when no JDBC URL is given, as for the unconfigured database 2.
	 */
	public boolean isValid() {
		return connect != null && !connect.isBlank();
	}

	@Override
	public String toString() {
		return user + "@" + connect;
	}
}
