/*
 * Application-wide login entry point: one FileAuthProvider is created when the interface is first
 * initialized. login both checks credentials and enables the registered configuration menu items
 * only for root users.
 */
package ru.dz.map_tracker.util.auth;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

public
interface IAuth {

    IAuthProvider ap = new FileAuthProvider();

    static IAccessRights login( String login, String password )
    {
        IAccessRights ar = ap.login( login, password );

        applyAccessRights( ar );

        return ar;
    }

    static IAccessRights getRights( String login, String password  )
    {
        // Checks credentials without touching the menu items.
        return ap.login( login, password );
    }

    static IAccessRights getRightsDigest( String login, String challenge, String digest  )
    {
        return ap.loginWithDigest( login, challenge, digest );
    }

    List<JMenuItem> configMi = new ArrayList<>();
    static void addConfigMenuItem( JMenuItem mi )
    {
        configMi.add( mi );
    }

    static void applyAccessRights( IAccessRights ar )
    {
        for( JMenuItem mi : configMi )
        {
            mi.setEnabled( ar.isRoot() );
        }
    }

}
