/*
 * Draws each ADS-B receiver row in a Swing list. The default label comes from the superclass and
 * is then recolored by the receiver's status. Text comes from the receiver's toString, and any
 * other value shows as a question mark.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.UiDefaults;

class AdsbListCellRenderer extends DefaultListCellRenderer implements UiDefaults {
    UiState ss = UiState.get();

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // DefaultListCellRenderer sets itself up and returns itself, so setText and the color
        // setters below change the component returned at the end.
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if( value instanceof AdsbReceiver f ) {
            AdsbReceiver receiver = (AdsbReceiver) value;
            setText(f.toString());

            // The order sets priority: the receiver's own selected flag wins over stopped, and
            // stopped wins over online. A running receiver that is not online gets the failed
            // color.
            if( f.isSelected() )
                setForeground(getFgHighlited());
            else if( !f.isRunning() )
                setForeground(getFgDim());
            else if( f.isOnline() )
                setForeground(getFgRunning());
            else
                setForeground(getFgFailed());

            // The background follows the list's row selection, which is separate from the
            // receiver's own selected flag tested above.
            if( isSelected )
                setBackground(getBgSelected());
            else
                setBackground(getBg());
        }
        else
            setText("?");
        return c;
    }
}
