package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Advanced list panel element.
 *
 * Each item is its own component; items are stacked top to bottom above a last filler
 */

public abstract class AbstractPanelListPanel extends JPanel {

    private final JPanel mainList;
    private final Color bg;


    public AbstractPanelListPanel(Color bg) {
        this.bg = bg;

        setLayout(new BorderLayout());
        setBackground(bg);

        // UI to hold all items, a list
        mainList = new JPanel(new GridBagLayout());
        // The list background is set before cleanList so the filler gets the same colour.
        mainList.setBackground(bg);
        cleanList();

        // Stick list into scroller and add to us
        JScrollPane scrollPane = new JScrollPane(mainList);
        scrollPane.getViewport().setBackground(bg);
        add(scrollPane); //BorderLayout.CENTER

        // Dependent part: what to add onto the control panel?
        JComponent cs = fillControlSpace();
        // A null result from fillControlSpace leaves the south area empty.
        if(null != cs)
            add(cs, BorderLayout.SOUTH);
    }

    // Remove all, add last filler
    protected void cleanList() {
        mainList.removeAll();

        // Last item with wide line
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        JPanel jp = new JPanel();
        jp.setBackground(bg);
        // Added with no index, so it becomes the only and last child.
        mainList.add(jp, gbc);
    }

    /**
     * Get swing component - the result of the method will be added onto the control space
     * (usually at the panel bottom). May be null.
     */
    protected abstract JComponent fillControlSpace();

    protected void addListItem(JComponent panel) {
        doAddListItem(panel);

        // Update the layout and repaint
        validate();
        repaint();
    }

    /**
     * Items go in at count-1, just before the filler; this needs cleanList to have run, or the
     * index would be -1.
     */
    private void doAddListItem(JComponent panel) {

        // Insert item as a wide line just before the last filler
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        int cc = mainList.getComponentCount();
        mainList.add(panel, gbc, cc-1);
    }

    /**
     * Removing a component that is not in the list does nothing but still relays out.
     */
    protected void removeListItem(JComponent panel) {
        mainList.remove(panel);

        // Update the layout and repaint
        validate();
        repaint();
    }


    /**
     * Replaces all items; the layout is recomputed once after the loop, not per item.
     */
    public void addAllListItems(List<JComponent> items) {
        cleanList();
        for(JComponent item : items) {
            doAddListItem(item);
        }
        // Update the layout and repaint
        validate();
        repaint();
    }

}
