package ru.dz.map_tracker.ui.panels;

/**
 * An item shown in a GenericListPanel: it can be marked by the operator (selected) and be the one
 * whose details are shown (current).
 */
public interface IListableItem {
    boolean isSelected();

    void toggleSelected();

    void setCurrent(boolean current);

    boolean isCurrent();
}
