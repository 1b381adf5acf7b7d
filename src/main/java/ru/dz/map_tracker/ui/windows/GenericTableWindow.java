/*
 * A frame that hosts a GenericTablePanel. Its title, help file name and toolbar buttons all come
 * from the panel, and it loads the table once when built. Shown and hidden events are passed to
 * the panel's onVisible.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JToolBar;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.ui.panels.ITableItem;

public class GenericTableWindow<T extends ITableItem> extends AbstractFrame implements UiDefaults {
    private final GenericTablePanel<T> panel;

    public GenericTableWindow(GenericTablePanel<T> panel  ) {
        super(panel.getWindowName());

        this.panel = panel;

        Container cp = getContentPane();

        cp.add(panel,BorderLayout.CENTER);
        // The toolbar sits above the table, and the panel decides its contents through
        // fillToolBar.
        cp.add(fillToolBar(), BorderLayout.NORTH);
        setBackground(getBg());

        // Data is loaded once here, before the window is first shown.
        panel.reload();

        // Showing and hiding the frame calls panel.onVisible with true or false.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                panel.onVisible(true);
            }
            @Override
            public void componentHidden(ComponentEvent e) {
                panel.onVisible(false);
            }
        });

        setMinimumSize(new Dimension(1000, 600));
    }

    private JToolBar fillToolBar() {

        JToolBar t = newToolBar();

        panel.fillToolBar(t);

        return t;
    }

    @Override
    public String getHelpFileName() {
        return panel.getHelpFileName();
    }


}
