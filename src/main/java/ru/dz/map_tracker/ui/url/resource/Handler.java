/*
 * URL stream handler for the package's protocol: openConnection returns a new
 * ResourceProtocolConnection for each URL. register adds the parent of this class's package to the
 * java.protocol.handler.pkgs system property, which the JDK searches for
 * <package>.<protocol>.Handler classes.
 */
package ru.dz.map_tracker.ui.url.resource;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/*
 * This is handler class for the class files in
 * ru.dz.map_tracker.ui.url.resource, needed for properly installing resource URL
 * handler.
 */

public class Handler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection (URL u) throws IOException {
        return new ResourceProtocolConnection(u);
    }
    private static final String protocolPathProp =
            "java.protocol.handler.pkgs";
    public static void register () {
        String packageName = Handler.class.getPackage().getName();
        // Drops the last segment, e.g. ru.dz.map_tracker.ui.url.resource becomes
        // ru.dz.map_tracker.ui.url; entries are joined with '|' and are not appended again if
        // already present.
        final String pkg = packageName.substring(0,packageName.lastIndexOf('.'));
        String uriHandlers = System.getProperty(protocolPathProp,"");
        if (uriHandlers.indexOf(pkg)==-1) {
            if (uriHandlers.length()!=0) uriHandlers += "|";
            uriHandlers += pkg;
            System.setProperty(protocolPathProp,uriHandlers);
        }
    }
}
