/*
 * Chat message list on a light gray background, with a fixed 400 by 600 preferred size and an
 * empty horizontal box as its control strip.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;

public class BubbleChatPanel extends AbstractPanelListPanel {

    public BubbleChatPanel() {
        super(Color.LIGHT_GRAY);
    }

    @Override
    protected JComponent fillControlSpace() {
        return Box.createHorizontalBox();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(400, 600);
    }
}
