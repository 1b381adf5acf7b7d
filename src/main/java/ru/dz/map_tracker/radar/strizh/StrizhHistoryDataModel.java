/*
 * Table model for the history of target updates carrying Strizh signal parameters, backed by a
 * shared HistoryList. While the table is visible it listens to that list, and each change posts an
 * asynchronous reload of the owning table to the UI thread; hiding the table removes the listener.
 * Row n is list element n, and each cell is built from the update, its signal data and the device
 * that GlobalState's DeviceManager maps its target id to.
 */
package ru.dz.map_tracker.radar.strizh;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.radar.DeviceManager;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.util.HistoryList;

public class StrizhHistoryDataModel extends GenericListDataModel<TargetUpdate<StrizhSignalParameters>> implements PropertyChangeListener, UiDefaults {
    private final HistoryList<TargetUpdate<StrizhSignalParameters>> hlist;

    public StrizhHistoryDataModel(HistoryList<TargetUpdate<StrizhSignalParameters>> hlist) {
        this.hlist = hlist;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The reload is posted to the UI thread rather than run on the thread that fired the
        // event.
        UiHelpers.runOnUiThreadAsync(() -> getOwner().reload());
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
    public ArrayList<TargetUpdate<StrizhSignalParameters>> getData() {
        // A copy of the list, so later changes to hlist do not alter what the caller holds.
        return new ArrayList<>(hlist.getList());
    }


    @Override
    public void add(TargetUpdate<StrizhSignalParameters> item) {
        hlist.add(item);
    }


    @Override
    protected String[] getColumnNames() { return new String[]{"Время", "ID цели", "Название", "Место", "Тип", "Частота, МГц", "Полоса, МГц","Азимут","Инфо"};  }


    @Override
    public Object getValueAt(int row, int column) {
        // Rows follow list order, unlike StrizhHistoryListDataModel, which reverses it.
        TargetUpdate<StrizhSignalParameters> targetUpdate = getRow(row);
        TargetId targetId = targetUpdate.getId();
        DeviceManager dm =GlobalState.getDevices();

        IDevice device =dm.getDeviceByTargetId(targetId);
        // Place is null when no device matches the target id or the device has none; column 3 then
        // shows coordinates.
        String   place  = device != null ? device.getPlace() : null;
        StrizhSignalParameters data = targetUpdate.getData();
        Azimuth sectorAzimuth = data.getSectorAzimuth();

        Object o;
        switch (column) {
            case 0:
                o = targetUpdate.timeToString();
                break;
            case 1:
                o = targetId.toString();
                break;
            case 2:
               o = device != null ? device.getName() : "";
                break;
            case 3:
                // The fallback prints latitude and longitude with six decimals, separated by a
                // semicolon.
                o= place != null ? place :  String.format("%.6f;%.6f", targetUpdate.getLat(), targetUpdate.getLon());
                break;
            case 4:
                o = targetUpdate.getTypeName();
                break;
            case 5:
                // The value is divided by 1,000,000 for the MHz column: 2437000000 prints as
                // "2437.000".
                o = String.format("%1.3f", data.getCenterFrequency()/1000000);
                break;
            case 6:
                o = String.format("%1.3f", data.getBandwidth()/1000000);
                break;
            case 7:
                // Rounded to whole clockwise degrees, so this cell holds a Long; without a sector
                // azimuth it shows "-".
                o = sectorAzimuth == null ? "-" : Math.round( sectorAzimuth.toDegreesCw() );
                break;
            case 8:
                o = data.getSystemName();
                break;
            default:
                o = "?";
                break;
        }

        return o;
    }

    @Override
    public int getRowCount() { if(null == hlist) return 0; return hlist.getSize(); }

    @Override
    public TargetUpdate<StrizhSignalParameters> getRow(int row) {
            int sz = hlist.getSize();
            return hlist.get(row);
    }

}
