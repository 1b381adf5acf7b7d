/*
 * Base class for the application's top-level frames. The constructor sets the icons, platform
 * placement and help and tip hooks. It then routes window open, close-request and activation
 * events to three empty hooks that subclasses override. Subclass fields are not yet assigned while
 * this constructor runs, but the hooks only fire later, once the window is shown.
 */
package ru.dz.map_tracker.ui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

import ru.dz.map_tracker.ui.help.WindowWithHelp;

public abstract class AbstractFrame extends JFrame implements WindowWithHelp, UiDefaults {


    public AbstractFrame( String name ) {
        this( name, true );
    }
    /**
     * locationByPlatform lets the windowing system choose where the frame appears; the
     * one-argument constructor passes true.
     */
    public AbstractFrame( String name, boolean locationByPlatform ) {
        super(name);

        setIconImages( UiHelpers.getMainAppIcon() );
        setLocationByPlatform( locationByPlatform );
        setF1Hook( this );
        setFHooks();
        addTipOfTheDay();

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                onWindowOpened();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // This runs on windowClosing, so onWindowClosed fires when the user asks to close
                // the frame.
                onWindowClosed();
            }

            @Override
            public void windowActivated(WindowEvent e) {
                onWindowActivated();
            }
        });

    }

    protected void onWindowOpened() {}
    protected void onWindowClosed() {}
    protected void onWindowActivated() {}

    /**
     * Escape is bound with WHEN_IN_FOCUSED_WINDOW, so it fires whichever child has focus. The
     * binding goes on the menu bar if one is set when this is called, otherwise on the root pane.
     */
    protected void interceptEscKey(ActionListener l ) {
        JMenuBar m = getJMenuBar();
        if( m != null )
            m.registerKeyboardAction(
                    l,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
        else
            getRootPane().registerKeyboardAction(
                    l,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    protected void spaceLabel( JComponent cpBox) {
        // A single space gives the label a nonzero text height, so it works as a blank row. Its
        // left alignment matches the siblings in a BoxLayout, which would otherwise shift them.
        JLabel spacerLabel = new JLabel( " " );
        spacerLabel.setAlignmentX( Component.LEFT_ALIGNMENT ); // DON'T remove this
        cpBox.add(spacerLabel);
    }
}
