/*
 * A frame that shows one object's annotated properties in a GenericObjectDetailsPanel. The
 * constructor sizes it to at least the panel's minimum, packs it and makes it visible.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.BorderLayout;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;

public class GenericObjectWindow extends AbstractFrame implements UiDefaults {
    GenericObjectDetailsPanel panel;

    public GenericObjectWindow(Object toDisplay, String title ) {
        super(title);

        panel = new GenericObjectDetailsPanel( toDisplay );

        var cp = getContentPane();

        cp.add(panel, BorderLayout.CENTER);

        cp.setBackground(getBg());
        setBackground(getBg());

        setMinimumSize( panel.getMinimumSize() );

        pack();
        setVisible(true);
    }


}
