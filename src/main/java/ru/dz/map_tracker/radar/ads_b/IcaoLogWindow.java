/*
 * One shared window that shows incoming ICAO stream messages in a single tab. The instance is
 * built once during class initialization, and open shows it. addMessage appends text only while
 * the update flag is set, which happens in onWindowOpened and is cleared in onWindowClosed.
 * Appends are posted to the UI thread, so callers need not run on it.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextAreaTab;
import ru.dz.map_tracker.util.Version;

public class IcaoLogWindow extends AbstractFrame implements UiDefaults {

    private static final Logger log = Logger.getLogger(IcaoLogWindow.class.getName());

    // --------------------------------------------------------------------
    //                           Code
    // --------------------------------------------------------------------

    private final ErrorLogTextAreaTab errors;

    /**
     * Private, so the static instance below is the only window.
     */
    private IcaoLogWindow() {
        super( Version.getProgramName()+" - протокол потока Icao Beast", true);

        errors = new ErrorLogTextAreaTab("Нет сообщений");

        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Входящие сообщения", errors.makeTab());

        add(tabbedPane);

        setSize(800,800);

        JPanel cp = (JPanel) getContentPane();
        cp.setBorder(null);
    }

    @Override
    public String getHelpFileName() { return "icaoLog.html"; }

    // --------------------------------------------------------------------
    //                           Get
    // --------------------------------------------------------------------

    private static IcaoLogWindow ed = new IcaoLogWindow();

    public static void open() { ed.setVisible(true); }


    /**
     * False until the window is first opened, so messages sent before then are dropped, not
     * queued.
     */
    private boolean update = false;

    @Override
    protected void onWindowOpened() {
        super.onWindowOpened();
        update = true;
    }

    @Override
    protected void onWindowClosed() {
        super.onWindowClosed();
        update = false;
    }

    // Messages are only added while the window is open
    public static void addMessage(String msg) {
        if( ed.update )
            UiHelpers.runOnUiThreadAsync( ()->ed.errors.add(msg) );
    }

}
