package ru.dz.map_tracker.util.auth;

/**
 * Access rights of a user known by login and password; subclasses say what the user may do.
 */
public abstract class AbstractAccessRights implements IAccessRights
{
	private final String login;
	private final String password;

	public AbstractAccessRights( String login, String password )
	{
		this.login = login;
		this.password = password;
	}

	@Override
	public String getLogin()
	{
		return login;
	}

	@Override
	public String getPassword()
	{
		return password;
	}

	@Override
	public String toString()
	{
		return rights();
	}
}
