/*
 * Fixed in-memory set of four users, built by the instance initializer for each new provider, and
 * also used as FileAuthProvider's fallback.
 */
package ru.dz.map_tracker.util.auth;

import java.util.ArrayList;
import java.util.List;

public
class StaticAuthProvider extends AbstractAuthProvider
{
    private final List<UserRightsBean> records = new ArrayList<>();

    {
        UserRightsBean demoUser = new UserRightsBean();
        demoUser.login = "demo";
        demoUser.password = "demo";
        demoUser.active = true;
        demoUser.actor = true;
        demoUser.replicant = true;
        records.add( demoUser );

        UserRightsBean watchUser = new UserRightsBean();
        watchUser.login = "watch";
        watchUser.password = "watch";
        watchUser.active = true;
        watchUser.actor = false;
        watchUser.replicant = true;
        records.add( watchUser );

        UserRightsBean rootUser = new UserRightsBean();
        rootUser.login = "root";
        rootUser.active = true;
        rootUser.actor = true;
        rootUser.root = true;
        rootUser.replicant = true;
        rootUser.password = "root";
        records.add( rootUser );

        UserRightsBean localUser = new UserRightsBean();
        localUser.login = "local";
        localUser.password = "local";
        localUser.active = true;
        localUser.actor = true;
        localUser.replicant = false;
        records.add( localUser );
    }

    @Override
    public IAccessRights login(String login, String password) {
        return login( records, login, password );
    }

    @Override
    public IAccessRights loginWithDigest(String login, String challenge, String digest) {
        return loginWithDigest( records, login, challenge, digest);
    }

    public List<UserRightsBean> getRecords()
    {
        // Returns the live list, not a copy; FileAuthProvider keeps it as its own records, so
        // later changes there land in this list.
        return records;
    }
}
