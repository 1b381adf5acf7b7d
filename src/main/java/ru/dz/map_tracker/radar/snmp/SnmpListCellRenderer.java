/*
 * Renders SnmpDisplay rows in a Swing list. Each row shows the device's toString text, with the
 * text colour chosen by device status and the background chosen by list selection.
 */
package ru.dz.map_tracker.radar.snmp;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.UiDefaults;

class SnmpListCellRenderer extends DefaultListCellRenderer implements UiDefaults {

    UiState ss = UiState.get();


    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        // DefaultListCellRenderer returns itself, so the setText and colour calls below apply to
        // the returned component.
        Component c = super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        if (value instanceof SnmpDisplay f) {
            SnmpDisplay display = (SnmpDisplay) value;
            setText(f.toString());

            // Checked in priority order: a device selected as a device is highlighted, otherwise
            // not running is dim, otherwise online is the running colour, otherwise failed. For
            // example, a running device that is offline gets the failed colour.
            if(f.isSelected()) {
                setForeground(getFgHighlited());
            } else if( !f.isRunning() ) {
                setForeground(getFgDim());
            } else if( f.isOnline() ) {
                setForeground(getFgRunning());
            } else {
                setForeground(getFgFailed());
            }

            // The background follows selection in the JList, which is separate from the device's
            // own selected flag.
            if (isSelected) {
                setBackground(getBgSelected());
            } else {
                setBackground(getBg());
            }
        } else {
            // Any other value shows as "?".
            setText("?");
        }

        return c;
    }
}
