/*
 * Rights of an unauthenticated user, where every permission check answers false; the no-argument
 * form uses a placeholder login and an empty password.
 */
package ru.dz.map_tracker.util.auth;

public
class NoAccessRights extends AbstractAccessRights
{
    public NoAccessRights(String login, String password)
    {
        super(login, password);
    }

    public NoAccessRights()
    {
        this( "(not logged in)","");
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public boolean isActor() {
        return false;
    }

    @Override
    public boolean isReplicantConnect() {
        return false;
    }
}
