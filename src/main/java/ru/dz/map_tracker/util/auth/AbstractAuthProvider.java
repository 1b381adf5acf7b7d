/*
 * Shared lookup for the providers: both methods scan the records in order and return the first
 * record whose login matches and whose credential check passes, else a NoAccessRights that reports
 * not logged in.
 */
package ru.dz.map_tracker.util.auth;

import java.util.List;

public abstract
class AbstractAuthProvider implements IAuthProvider
{
    static IAccessRights login( List<UserRightsBean> records, String login, String password )
    {
        for( UserRightsBean r : records )
        {
            // Records sharing a login are each tried; password must be non-null because equals is
            // called on it.
            if( !r.login.equals(login) )
                continue;

            if( password.equals( r.password ) )
                return r;
        }
        return new NoAccessRights(login, password);
    }

    static IAccessRights loginWithDigest(List<UserRightsBean> records, String login, String challenge, String digest) {
        for( UserRightsBean r : records )
        {
            if( !r.login.equals(login) )
                continue;

            String myDigest = r.getPasswordDigest( challenge );
            if( myDigest.equals(digest) )
                return r;
        }
        return new NoAccessRights(login, ""); // NoAccessRights.isLoggedIn = false
    }
}
