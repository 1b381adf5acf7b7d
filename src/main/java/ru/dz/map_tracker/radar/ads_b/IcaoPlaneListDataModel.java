/*
 * Supplies the cells and headers for a table of tracked aircraft, where each row is an IcaoPlane
 * and each column is one formatted field of its Aircraft. setData copies the incoming list, hands
 * the copy to the generic model and reloads it. A property-change event triggers a reload of the
 * owning panel on the UI thread instead. The header order in getColumnNames pairs index by index
 * with the switch in getValueAt, columns 0 to 12.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.impex.icao.Aircraft;
import ru.dz.map_tracker.impex.icao.IcaoPlane;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;

public class IcaoPlaneListDataModel extends GenericListDataModel<IcaoPlane> implements PropertyChangeListener, UiDefaults {

    public IcaoPlaneListDataModel() throws IOException {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event's contents are ignored, and the reload is posted asynchronously to the UI
        // thread so that events fired from other threads do not touch Swing components directly.
        UiHelpers.runOnUiThreadAsync( () -> getOwner().reload() );
    }

    @Override
    public Object getValueAt(int row, int column) {

        IcaoPlane plane = getRow(row);
        Aircraft aircraft = plane.getAircraft();

        String ret;
        switch(column) {
            // The address is shown as six uppercase hex digits, zero-padded, so integer 255
            // becomes "0000FF".
            case 0: ret = String.format("%06X", aircraft.getAddr().asInteger() ); break;

            case 1:  ret = aircraft.getModeString(); break;
            case 2:  ret = aircraft.getSquawkString(); break;
            case 3:  ret = aircraft.getFlight(); break;

            case 4:  ret = aircraft.getAltitudeString(); break;

            case 5:  ret = aircraft.getSpeedString(); break;
            case 6:  ret = aircraft.getHeadingString(); break;

            case 7:  ret = aircraft.getLatString(); break;
            case 8:  ret = aircraft.getLonString(); break;

            // The widths in %3d and %5d right-align the numbers so they line up in the column; a
            // wider value is still printed in full.
            case 9:  ret = String.format("%3d", aircraft.getSignalAverage()  ); break;

            case 10: ret = String.format("%5d", aircraft.getMessages() ); break;
            case 11: ret = String.format("%3d", aircraft.getSecondsSince()); break;

            case 12: ret = aircraft.getAddr().toString(); break;
            // Any column index above 12 shows "?" rather than throwing.
            default: ret = "?";
        }
        return ret;
    }

    @Override
    protected String[] getColumnNames() {
        // The array index must match the getValueAt case number, so reordering one requires
        // reordering the other.
        String[] ret = {
                "Борт",
                "Тип",
                "Позывной",
                "Полёт",
                "Высота, м",
                "Скорость",
                "Азимут",
                "Широта",
                "Долгота",
                "Сигнал",
                "Сообщений",
                "Прошло сек",
                "Имя"
        };
        return ret;
    }


    @Override
    public void setData(List<IcaoPlane> irows) {
        // The copy means later changes the caller makes to irows do not change the rows the table
        // holds.
        super.setData( new ArrayList<>(irows) );
        reload();
    }



}
