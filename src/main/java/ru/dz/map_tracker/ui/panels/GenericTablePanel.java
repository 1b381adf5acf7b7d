package ru.dz.map_tracker.ui.panels;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.windows.GenericTableWindow;

/**
 * Panel with a sortable table over a GenericListDataModel; a double click opens the detailed view
 * of the row, openPanelWindow shows the panel in a window of its own.
 */
public abstract class GenericTablePanel<T extends ITableItem> extends AbstractMapPanel {
    private final GenericListDataModel<T> dataModel;
    private final JTable table;
    private GenericTableWindow<T> window;

    public GenericTablePanel(MapFrame mf, GenericListDataModel<T> dataModel) {
        super(mf);
        this.dataModel = dataModel;
        dataModel.setOwner(this);

        table = new JTable(dataModel);
        table.setAutoCreateRowSorter(true);
        table.setFillsViewportHeight(true);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if( e.getClickCount() != 2 ) return;
                T s = getSelected();
                if( s != null ) s.openDetailedView();
            }
        });
        listenPopup(table);

        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Title of the window opened by openPanelWindow. */
    public abstract String getWindowName();

    public abstract String getHelpFileName();

    /** Adds the buttons of the window opened by openPanelWindow. */
    public abstract void fillToolBar(JToolBar tb);

    public JTable getTable() {
        return table;
    }

    public GenericListDataModel<T> getDataModel() {
        return dataModel;
    }

    /** The row selected in the table (as sorted), or null. */
    public T getSelected() {
        int row = table.getSelectedRow();
        if( row < 0 || row >= table.getRowCount() ) return null;
        int mrow = table.convertRowIndexToModel(row);
        if( mrow >= dataModel.getRowCount() ) return null;
        return dataModel.getRow(mrow);
    }

    public void setData(List<T> rows) {
        dataModel.setData(rows);
        reload();
    }

    public void reload() {
        dataModel.reload();
    }

    public int getContentCount() {
        return dataModel.getRowCount();
    }

    public void onVisible(boolean visible) {
        dataModel.onVisible(visible);
    }

    /** Shows this panel in its own window, reusing the window while it exists. */
    public void openPanelWindow() {
        if( window == null || !window.isDisplayable() )
            window = new GenericTableWindow<>(this);
        window.setVisible(true);
        window.toFront();
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }
}
