package ru.dz.map_tracker.ui.panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of a GenericTablePanel: rows are the items of getData(), columns are named by
 * getColumnNames(); subclasses give the cell values.
 */
public abstract class GenericListDataModel<T extends ITableItem> extends AbstractTableModel {
    protected List<T> list = new ArrayList<>();

    private GenericTablePanel<T> owner;
    private int lastRowCount = -1;

    public List<T> getData() {
        return list;
    }

    public void setData(List<T> rows) {
        list = rows;
    }

    public void add(T item) {
        list.add(item);
    }

    public T getRow(int row) {
        return getData().get(row);
    }

    protected abstract String[] getColumnNames();

    @Override
    public int getRowCount() {
        List<T> d = getData();
        return d == null ? 0 : d.size();
    }

    @Override
    public int getColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public String getColumnName(int column) {
        return getColumnNames()[column];
    }

    /**
     * Tells the table that the rows may have changed. While the row count stays the same the rows
     * are only repainted, which keeps the operator's selection.
     */
    public void reload() {
        int n = getRowCount();
        if( n == lastRowCount && n > 0 )
            fireTableRowsUpdated(0, n - 1);
        else
            fireTableDataChanged();
        lastRowCount = n;
    }

    /** The panel (or its window) is shown or hidden. */
    public void onVisible(boolean visible) {
    }

    /** Sets up the columns of a table showing this model; the window that builds the table calls it. */
    public void onInit(JTable table) {
    }

    public GenericTablePanel<T> getOwner() {
        return owner;
    }

    void setOwner(GenericTablePanel<T> owner) {
        this.owner = owner;
    }
}
