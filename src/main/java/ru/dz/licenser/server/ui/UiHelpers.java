package ru.dz.licenser.server.ui;

import java.awt.Desktop;
import java.awt.Image;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Window icons and the site link of the licenser programs (admin window and installer).
 */
public class UiHelpers {
    private static final Logger log = Logger.getLogger(UiHelpers.class.getName());

    public static List<? extends Image> getMainAppIcon() {
        return loadIcon("main_app_icon.png");
    }

    public static List<? extends Image> getInstallerAppIcon() {
        return loadIcon("installer_app_icon.png");
    }

    /**
     * Opens the page in the desktop browser; a failure is only logged.
     */
    public static void visitSite(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            log.log(Level.WARNING, "Can't open " + url, e);
        }
    }

    private static List<? extends Image> loadIcon(String name) {
        try {
            return List.of(ImageIO.read(UiHelpers.class.getResource(name)));
        } catch (IOException | IllegalArgumentException e) {
            log.log(Level.WARNING, "No icon " + name, e);
            return List.of();
        }
    }
}
