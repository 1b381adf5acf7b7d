package ru.dz.map_tracker.ui.panels;

import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel told when it goes away: onDispose runs once, when the window it was shown in is closed
 * (disposed).
 */
public abstract class DisposeAwarePanel extends JPanel {
    private Window window;
    private boolean disposed = false;

    private final WindowAdapter closeListener = new WindowAdapter() {
        @Override
        public void windowClosed(WindowEvent e) {
            e.getWindow().removeWindowListener(this);
            if( !disposed ) {
                disposed = true;
                onDispose();
            }
        }
    };

    public DisposeAwarePanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        listenWindow();
    }

    public DisposeAwarePanel(LayoutManager layout) {
        super(layout);
        listenWindow();
    }

    public DisposeAwarePanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        listenWindow();
    }

    /** Follows the panel into whatever window it is added to. */
    private void listenWindow() {
        addHierarchyListener(e -> {
            if( (e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) == 0 ) return;
            Window w = SwingUtilities.getWindowAncestor(this);
            if( w == window ) return;
            if( window != null ) window.removeWindowListener(closeListener);
            window = w;
            if( window != null ) window.addWindowListener(closeListener);
        });
    }

    /** The panel's window was closed: release what the panel holds. */
    public void onDispose() {
    }
}
