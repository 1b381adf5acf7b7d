package ru.dz.map_tracker.util;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * This is for simple OS dependent stuff
 */
public class OsDep
{
    /**
     * Return an icon for this file.
     *
     * @param file Filename of the file.
     * @return The small icon of the file.
     */
    public static Icon getFileIcon(File file)
    {
        return FileSystemView.getFileSystemView().getSystemIcon(file);
    }

    /**
     * Return an icon for this file by its name.
     * This one creates new File() objects and may be not that fast.
     *
     * @param fn Filename of the file.
     * @return The small icon of the file.
     */
    public static Icon getFileIcon(String fn)
    {
        return getFileIcon(new File(fn));
    }

    /**
     * @return god knows - data from OS of what OS runs this program
     */
    public static String getOSName()
    {
        return System.getProperty("os.name", "Unknown OS");
    }

    // Cached OS type, detected once on first request
    private static boolean foundOsType = false;
    private static boolean windows = false;
    private static boolean macOs   = false;
    private static void findOsType()
    {
        // The result is cached after the first call; the flags are not synchronized, and
        // concurrent first calls just compute the same values.
        if( foundOsType ) return;
        String os = getOSName();
        // Requires both an OS name that starts with "win" and a backslash separator, so the two
        // signals have to agree.
        windows= os.toLowerCase().startsWith("win") && File.separatorChar == '\\';
        macOs  = os.toLowerCase().indexOf("mac") >= 0 && File.separatorChar == '/';
        // Either "mac" or "darwin" in the name counts, and only with a '/' separator.
        macOs  = macOs || os.toLowerCase().indexOf("darwin") >= 0 && File.separatorChar == '/';
        foundOsType = true;
    }
    public static boolean isWindows()
    {
        findOsType();
        return windows;
    }
    public static boolean isMacOS()
    {
        findOsType();
        return macOs;
    }

}
