/*
 * Table model for a HistoryList of Strizh signal parameters that shows the last element as the
 * first row. While visible it listens to the list and posts an asynchronous table reload to the UI
 * thread on each change. Hiding the table removes the listener.
 */
package ru.dz.map_tracker.radar.strizh;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.util.HistoryList;

public class StrizhHistoryListDataModel extends GenericListDataModel<StrizhSignalParameters> implements PropertyChangeListener, UiDefaults {
    private final HistoryList<StrizhSignalParameters> hlist;

    public StrizhHistoryListDataModel(HistoryList<StrizhSignalParameters> hlist) {
        this.hlist = hlist;
    }

    @Override
    public void onVisible(boolean visible) {
        if( visible ) {
            hlist.addPropertyChangeListener(this);
        } else {
            hlist.removePropertyChangeListener(this);
        }
    }

    @Override
    public void add(StrizhSignalParameters item) {
        hlist.add(item);
    }

    @Override
    public ArrayList<StrizhSignalParameters> getData() {
        // Copies the list, so the caller gets a snapshot in list order, not in display order.
        return new ArrayList<>(hlist.getList());
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        UiHelpers.runOnUiThreadAsync(() -> getOwner().reload());
    }

    /**
     * The order of these names must match the column cases in getValueAt.
     */
    String[] cn = {"Время", "Тип", "Частота, МГц", "Полоса, МГц","SNR, Дб" ,"Вероятность", "Инфо"};

    @Override
    public StrizhSignalParameters getRow(int row) {
            int sz = hlist.getSize();
            // The index is reversed: with size 5, row 0 reads element 4 and row 4 reads element 0.
            return hlist.get(sz-row-1);
    }

    @Override
    public Object getValueAt(int row, int column) {
        StrizhSignalParameters l = getRow(row);
        Object o;
        switch (column) {
            case 0:
                // Keeps the characters from index 11 on; a detection time shorter than 11
                // characters makes substring throw.
                o = l.getDetectionTime().substring(11);
                break;
            case 1:
                o = l.getSystemName();
                break;
            case 2:
                // Both frequency columns divide by 1,000,000 and print three decimals.
                o = String.format("%1.3f", l.getCenterFrequency()/1000000);
                break;
            case 3:
                o = String.format("%1.3f", l.getBandwidth()/1000000);
                break;
            case 4:
                // SNR is printed with two decimals.
                o = String.format("%1.2f", l.getAverageSnr());
                break;
            case 5:
                o = l.getIdentificationProbability();
                break;
            case 6:
                o = l.getCommentString();
                break;
            default:
                o = "?";
                break;
        }

        return o;
    }

    @Override
    protected String[] getColumnNames() {
        return cn;
    }

    @Override
    public int getRowCount() { if(null == hlist) return 0; return hlist.getSize(); }

}
