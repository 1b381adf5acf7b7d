/*
 * Places AWT and Swing windows on physical displays and manages the set of open windows.
 * getScreens collects raster screens in environment order, and goFullScreen and moveToScreen index
 * into that list, clamping an index past the end to the last screen. moveToScreen keeps a
 * per-screen cascade offset in a static map shared by all calls. closeSecondaryWindows and
 * fillAllWindowsMenu both walk every window AWT knows of; the first disposes frames whose class is
 * not listed, the second turns titled frames and dialogs into menu items that raise them.
 */
package ru.dz.map_tracker.ui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.widgets.scroll.BubbleChatWindow;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;

/**
 * Deals with multiple screens.
 *
 * Kinds: Alert, Target, Aux.
 *
 */
public class ScreenManager 
{
    /**
     * These are indexes into the getScreens order, so on a single display all three clamp to
     * screen 0.
     */
    public final static int ALERT_MONITOR = 1;
    public final static int TARGET_MONITOR = 2;
    public final static int AUX_MONITOR = 3;
    
    /**
     * Pixel offsets for cascading: successive windows on one screen get shifts 0, 20, 40, 60, 80,
     * 100, and then 0 again.
     */
    private final static int NEXT_WINDOW_SHIFT = 20;
    private final static int MAX_WINDOW_SHIFT = 100;

    private final static Logger log = Logger.getLogger(ScreenManager.class.getName());
    /**
     * Captured once at class load, but the device list itself is reread on every call.
     */
    private final static GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    
    public static Vector<GraphicsDevice> getScreens()
    {
        Vector<GraphicsDevice> out = new Vector<>(4);
        
        GraphicsDevice[] screenDevices = localGraphicsEnvironment.getScreenDevices();

        for( int i = 0; i < screenDevices.length; i++ )
        {
            // Printer and image-buffer devices are skipped, so only real displays are counted.
            if( screenDevices[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN)
                out.add( screenDevices[i] );
        }

        return out;
    }

    public static int countScreens()
    {
        return getScreens().size();
    }


    /** makes window fill whole screen. 
     */
    public static Dimension goFullScreen( JFrame window, int targetScreen )
    {
        Vector<GraphicsDevice> screens = getScreens();

        int nScreens = screens.size();

        // A too-large index is clamped to the last screen, so screen 2 on a two-screen setup
        // resolves to index 1.
        if( targetScreen >= nScreens ) targetScreen = nScreens-1;

        GraphicsDevice tagretScreenDevice = screens.get( targetScreen );

        if( tagretScreenDevice == null )
        {
            log.severe("No screen devices found, i'll die now.");
            throw new RuntimeException("Need some graphics screen");
        }

        DisplayMode dm = tagretScreenDevice.getDisplayMode();
        Dimension size = new Dimension( dm.getWidth(), dm.getHeight() );

        // The window is shown and packed before insets are read, so they reflect the decorations
        // of a displayable frame.
        window.setVisible(true);
        window.pack();
        window.toFront();

        Insets is = window.getInsets();

        // Enlarged by the insets and shifted by -left,-top from the target screen's origin so the decorations sit off-screen and
        // the content area covers exactly the display mode. For example, a 1920x1080 mode with
        // insets 8/8/31/8 gives a 1936x1119 window at (-8,-31).
        Dimension sz = new Dimension( size.width + is.left + is.right, size.height + is.top + is.bottom);
        // Bounds are in virtual-desktop coordinates, so a secondary screen has a nonzero origin.
        Rectangle bounds = tagretScreenDevice.getDefaultConfiguration().getBounds();
        window.setLocation(bounds.x - is.left, bounds.y - is.top);
        log.log(Level.FINE, "set sz = "+sz);
        window.setSize( sz );

        log.log(Level.FINE, "got sz = "+window.getSize());

        // This returns the display mode size, not the enlarged window size.
        return size;        
    }


    /**
     * Keyed by the clamped screen index; the value is the offset the next window on that screen
     * will get.
     */
    private static Map<Integer,Integer> windowShifts = new HashMap<>();
    
    /** move window to the top-left corner of a monitor, displaced by a shift that grows for each next window on that monitor.
     */
    public static Dimension moveToScreen( Window window, int pTargetScreen )
    {
        Vector<GraphicsDevice> screens = getScreens();

        int nScreens = screens.size();

        int targetScreen = pTargetScreen;
        if( targetScreen >= nScreens ) targetScreen = nScreens-1;

        GraphicsDevice targetScreenDevice = screens.get( targetScreen );

        int shift = 0;
        if( windowShifts.containsKey(targetScreen) )
            shift = windowShifts.get(targetScreen);
        // Tracing the cycle: a stored 100 is still used and 120 is stored; on the next call 120
        // exceeds the limit, resets to 0, and 20 is stored.
        if( shift > MAX_WINDOW_SHIFT )
            shift = 0;
        windowShifts.put(targetScreen, shift+NEXT_WINDOW_SHIFT);

        Rectangle bounds = targetScreenDevice.getDefaultConfiguration().getBounds();

        // The same shift is applied to x and y, so windows cascade diagonally from the screen's
        // corner.
        Point newLoc = new Point( bounds.getLocation().x+shift, bounds.getLocation().y+shift );
        window.setLocation( newLoc );

        DisplayMode dm = targetScreenDevice.getDisplayMode();
        Dimension size = new Dimension( dm.getWidth(), dm.getHeight() );

        // pack runs after positioning and sizes the window to its preferred size while keeping the
        // new location.
        window.pack();
        window.toFront();

        return size;        
    }

   

    /**
     * close all frames whose class is not in the primary classes array
     */
    public static void closeSecondaryWindows()
    {
        // Hidden frames are included too, so secondary frames that are already hidden still get
        // disposed.
        Window[] windows = Window.getWindows();
        for( Window window : windows )
        {
            if (window instanceof Frame)
            {
                Frame f = (Frame) window;
                // Dialogs and other non-Frame windows are never closed here.
                if( ! isPimaryWindow(f) )
                {
                    f.setVisible(false);
                    f.dispose();
                }
            }
        }
    }

    private final static Class[] primaryClasses = new Class[]{ MapFrame.class, BubbleChatWindow.class, SecondScreenWindow.class };

    private static boolean isPimaryWindow( Window w )
    {
        // Matching is by exact class, so a subclass of a listed class counts as secondary and is
        // closed.
        Class<? extends Window> windowClass = w.getClass();
        for( Class<?> wc : primaryClasses )
            if( wc == windowClass ) return true;
        return false;
    }

    /**
     * Fill the All Windows menu with titled frames and dialogs.
     */
    public static void fillAllWindowsMenu( JMenu allWindows )
    {
        System.gc(); // try to cut off old windows
        
        // The menu is rebuilt from scratch on each call, dropping items for windows that no longer
        // exist.
        allWindows.removeAll();

        Window[] windows = Window.getWindows();
        for( Window window : windows )
        {
            String title = null;

            if (window instanceof Frame)
            {
                Frame f = (Frame) window;
                title = f.getTitle();
            }

            // Frame and Dialog are distinct hierarchies, so at most one branch sets the title.
            // Windows of other kinds keep a null title and get no item, while an empty title still
            // gets one.
            if (window instanceof Dialog)
            {
                Dialog d = (Dialog) window;
                title = d.getTitle();
            }

            if( title != null )
            {
                JMenuItem item = new JMenuItem( title );
                // The listener holds the window itself, so choosing the item re-shows a hidden
                // window as well as raising a visible one.
                item.addActionListener( a -> {
                    window.setVisible(true);
                    window.toFront();
                } );
                UiDefaults.setMenuItemDefaults(item);
                allWindows.add( item );
            }

        }
        
    }
    

}
