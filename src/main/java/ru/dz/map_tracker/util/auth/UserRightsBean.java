/*
 * One user record, filled through its package-private fields by Gson from Users.json or by
 * StaticAuthProvider, and used directly as that user's access rights.
 */
package ru.dz.map_tracker.util.auth;

import java.util.HashSet;
import java.util.Set;

public
class UserRightsBean implements IAccessRights
{
    String login;
    String password;
    boolean active;
    boolean root;
    boolean actor;
    boolean replicant;

    Set<String> devices = new HashSet<>();

    @Override
    public boolean isLoggedIn()
    {
        // A record that matches but is inactive is still returned by the login lookup, and it
        // reports not logged in.
        return active;
    }

    @Override
    public boolean isRoot()
    {
        return root;
    }

    @Override
    public boolean isActor()
    {
        return actor;
    }

    @Override
    public boolean isReplicantConnect()
    {
        return replicant;
    }

    @Override
    public boolean isDeviceController(String deviceName)
    {
        // With devices {r1}, r1 is allowed and r2 is refused; an empty set allows any name.
        if( !devices.isEmpty() && !devices.contains( deviceName ) )
            return false;
        return true;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String toString()
    {
        return rights();
    }

}
