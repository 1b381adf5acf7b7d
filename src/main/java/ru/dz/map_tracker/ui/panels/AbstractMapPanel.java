package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Base of the panels shown in the main window and its satellite windows: the parts are stacked
 * vertically, a right click opens the panel's popup menu and Ctrl+C copies what the panel offers.
 */
public abstract class AbstractMapPanel extends JPanel implements UiDefaults {
    protected MapFrame mf;

    private final JPopupMenu popup = new JPopupMenu();
    private boolean popupFilled = false;

    public AbstractMapPanel(MapFrame mf) {
        this.mf = mf;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        listenPopup(this);

        registerKeyboardAction(e -> copyToClipboard(),
                KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * What Ctrl+C copies from this panel, or null for nothing.
     */
    protected abstract Transferable getTransferable();

    /**
     * Adds the popup menu items with popMi; called once, before the menu is first shown.
     */
    protected abstract void fillPopUpMenu();

    public JMenuItem popMi(String text, ActionListener action) {
        return popMi(popup, text, action);
    }

    public JMenuItem popMi(JMenu sub) {
        return popMi(popup, sub);
    }

    /**
     * Shows the popup menu on the platform's popup click over the given component.
     */
    protected void listenPopup(Component c) {
        c.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) { showPopup(e); }

            @Override
            public void mouseReleased(MouseEvent e) { showPopup(e); }
        });
    }

    private void showPopup(MouseEvent e) {
        if( !e.isPopupTrigger() ) return;
        if( !popupFilled ) {
            popupFilled = true;
            fillPopUpMenu();
        }
        if( popup.getComponentCount() > 0 )
            popup.show(e.getComponent(), e.getX(), e.getY());
    }

    private void copyToClipboard() {
        Transferable t = getTransferable();
        if( t != null )
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
    }
}
