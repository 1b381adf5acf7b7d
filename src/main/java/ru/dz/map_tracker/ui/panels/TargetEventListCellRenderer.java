package ru.dz.map_tracker.ui.panels;

/**
 * Row of the event list: the event's text, highlighted while it is the current one.
 */
public class TargetEventListCellRenderer extends GenericListPanel.ItemCellRenderer {
}
