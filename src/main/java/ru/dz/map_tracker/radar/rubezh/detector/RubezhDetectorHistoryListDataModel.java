/*
 * Table model over a detector's detection history. Rows map to HistoryList entries in reverse, so
 * the newest entry is row 0, and five columns give time, frequency, bandwidth, azimuth and level.
 * The model listens to the list only while it is visible. Each change posts a reload of the owning
 * table to the UI thread.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.util.HistoryList;

/**
 * Model for device history
 */
public class RubezhDetectorHistoryListDataModel extends GenericListDataModel<TrapSignalLevel> implements PropertyChangeListener, UiDefaults {

    private final HistoryList<TrapSignalLevel> hlist;

    public RubezhDetectorHistoryListDataModel(HistoryList<TrapSignalLevel> hlist) throws IOException
    {
        this.hlist = hlist;
    }

    @Override
    public void onVisible(boolean visible) {
        if( visible )
        {
            // Registers while shown and unregisters when hidden, so a hidden table receives no
            // change events.
            hlist.addPropertyChangeListener(this);
        }
        else
        {
            hlist.removePropertyChangeListener(this);
        }
    }

    @Override
    public ArrayList<TrapSignalLevel> getData() {
        return null;
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Posts the reload to the UI thread, wherever the change event came from.
        UiHelpers.runOnUiThreadAsync(() -> getOwner().reload() );
    }


    String[] cn = { "Время", "Частота, МГц", "Полоса, МГц", "Азимут", "Уровень" };

    // Newest entries first
    @Override
    public TrapSignalLevel getRow(int row) {
        // Reverse index: with 5 entries, row 0 reads index 4 and row 4 reads index 0.
        int sz = hlist.getSize();
        return hlist.get( sz - row - 1);
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        TrapSignalLevel l = getRow(row);
        // Column indexes follow the order of cn. Any other index yields "?".
        return switch (column) {
            case 0 -> l.getCreatedString();
            case 1 -> l.frequency().toMHz();
            case 2 -> l.bandWidth().toMHz();
            case 3 -> l.azimuth().toDegreesCw();
            case 4 -> l.level();
            default -> "?";
        };
    }

    @Override
    protected String[] getColumnNames() {
        return cn;
    }

    @Override
    public int getRowCount() {
        // A null list gives an empty table.
        if(hlist == null) return 0;
        return hlist.getSize();
    }

}
