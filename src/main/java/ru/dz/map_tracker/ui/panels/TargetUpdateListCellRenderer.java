package ru.dz.map_tracker.ui.panels;

import java.awt.Component;

import javax.swing.JList;

import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Row of the target update list, laid out under TargetUpdate.getListHeader().
 */
public class TargetUpdateListCellRenderer extends GenericListPanel.ItemCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if( value instanceof TargetUpdate<?> u )
            setText(u.toStringForList());
        return c;
    }
}
