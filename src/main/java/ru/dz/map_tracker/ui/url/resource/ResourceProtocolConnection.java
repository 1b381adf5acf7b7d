/*
 * URLConnection that reads the URL's path first as a file under the "resources" directory,
 * relative to the working directory. When that file is absent it reads the path from the classpath
 * through Main's class loader.
 */
package ru.dz.map_tracker.ui.url.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;

/*
 * Serves resource URLs from the local "resources" directory,
 * falling back to the classpath.
 */

public class ResourceProtocolConnection extends URLConnection {
    private static final Logger log = Logger.getLogger(ResourceProtocolConnection.class.getName());

    public ResourceProtocolConnection (URL u) {
        super(u);
    }
    @Override
    public void connect() throws IOException {
        // No setup is needed; getInputStream does its own work and does not check this flag.
        connected = true;
    }
    @Override
    public InputStream getInputStream() throws IOException {
        String path = getURL().getPath();

        if(log.isLoggable(Level.FINE))
            log.fine ("resource: path='" + path + "'");

        File fn = new File("resources", path);
        if (fn.exists()) {
            return new FileInputStream(fn);
        } else {
            // getResourceAsStream returns null when nothing matches, so callers may get null
            // instead of an exception.
            return Main.class.getClassLoader ().getResourceAsStream(path);
        }
    }
}
