/*
 * Adapts a shared HistoryList of detections to a table model, showing the newest detection in the
 * first row and formatting each column from the detection's getters. The model subscribes to the
 * list only while its view is visible, and on each list change it asks its owner to reload on the
 * UI thread.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.util.HistoryList;

public class FinsungDetectorHistoryListDataModel extends GenericListDataModel<FinSungDetection> implements PropertyChangeListener, UiDefaults {

    private final HistoryList<FinSungDetection> hlist;

    public FinsungDetectorHistoryListDataModel( HistoryList<FinSungDetection> hlist ) {
        this.hlist = hlist;
    }

    @Override
    public void onVisible(boolean visible) {
        // Changes to the history list trigger reloads only while this model is registered, so a
        // hidden table is never reloaded.
        if( visible )
            hlist.addPropertyChangeListener( this );
        else
            hlist.removePropertyChangeListener( this );
    }

    @Override
    public void add(FinSungDetection item) {
        hlist.add(item);
    }

    @Override
    public ArrayList<FinSungDetection> getData() {
        // The ArrayList constructor makes a snapshot, so later additions to the history list do
        // not change the list returned here.
        return new ArrayList<>( hlist.getList() );
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // To get updated on the UI thread - run this:
        UiHelpers.runOnUiThreadAsync( ()->{
            // The reload is posted to the UI thread, not run on the thread that changed the list.
            getOwner().reload();
        });
    }

    /**
     * Column order must match the case numbers in getValueAt: index 2 is frequency, 6 is
     * coordinates.
     */
    String[] cn = {
            "Время",
            "Тип",
            "Частота, МГц",
            "Полоса, МГц",
            "SNR, Дб",
            "Вероятность",
            "Координаты",
    };

    @Override
    public FinSungDetection getRow(int row) {
        // newest first
        int size = hlist.getSize();
        // The row index is reversed against the list: with size 5, row 0 reads index 4 and row 4
        // reads index 0.
        return hlist.get(size-row-1);
    }

    @Override
    public Object getValueAt(int row, int column) {
        FinSungDetection detection = getRow(row);

        Object value;
        switch( column )
        {
            case 0:
                value = "??";
                break;
            case 1:
                value = detection.getName();
                break;
            case 2:
                // The value is divided by 1e6 to show MHz, so 2437000000 becomes "2437.000";
                // String.format uses the default locale's decimal separator.
                value = String.format( "%1.3f", detection.getCenterFrequency()/1.0e6 );
                break;
            case 3:
                value = String.format( "%1.3f", detection.getBandwidth()/1.0e6 );
                break;
            case 4:
                value = String.format( "%1.2f", detection.getAverageSnr() );
                break;
            case 5:
                value = detection.getIdentificationProbability();
                break;
            case 6:
                value = detection.hasDroneCoordinates() ? detection.getDronePosition().toString() : "?" ;
                break;

            default:
                value = "?";
                break;
        }

        return value;
    }

    @Override
    protected String[] getColumnNames() {
        return cn;
    }

    @Override
    public int getRowCount() {
        // A null list passed to the constructor yields an empty table here.
        if( hlist == null ) return 0;
        return hlist.getSize();
    }



}
