package ru.dz.map_tracker.ui.panels;

/**
 * A row of a GenericTablePanel; a double click on the row opens its detailed view.
 */
public interface ITableItem {
    void openDetailedView();
}
