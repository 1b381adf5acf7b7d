/*
 * A table model over target updates that shows only the rows whose id contains a filter string.
 * setData stores the full list in the superclass and rebuilds filteredRows. Every row accessor
 * here goes through getData, which returns the filtered list, so row indexes refer to filtered
 * rows. The unfiltered rows are reached only through super.getData().
 */
package ru.dz.map_tracker.ui.windows;

import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;

public class TargetUpdateListDataModel extends GenericListDataModel<TargetUpdate<?>> {
    /**
     * A null or blank filter shows every row.
     */
    private String targetId = "";
    /**
     * This one list object is cleared and refilled in place, and getData hands out that same list.
     */
    List<TargetUpdate<?>> filteredRows = new ArrayList<>();

    @Override
    public List<TargetUpdate<?>> getData() {
        return filteredRows;
    }

    @Override
    public void setData(List<TargetUpdate<?>> rows) {
        super.setData(rows);
        updateFilter();
    }

    /**
     * Must run after any change to the data or the filter; setData and setTargetId both call it.
     */
    public void updateFilter() {
        filteredRows.clear();
        if( targetId == null || targetId.isBlank() ) {
            filteredRows.addAll(super.getData());
            return;
        }

        for(TargetUpdate<?> targetUpdate : super.getData()) {
            String id =  targetUpdate.getId().toString();
            // Substring match, case-sensitive: filter "12" keeps ids "123" and "4120".
            if (id.contains(targetId)) {
                filteredRows.add(targetUpdate);
            }
        }


    }
    @Override
    public int getRowCount() {
        return getData().size();
    }


    @Override
    public TargetUpdate<?> getRow(int selectedRow) {
        return getData().get(selectedRow);
    }

    @Override
    protected String[] getColumnNames() {
        return  new String[]{"Время", "ID цели", "Координаты", "Высота", "Тип", "Событие"};
    }

    @Override
    public Object getValueAt(int row, int column) {
        TargetUpdate<?> targetUpdate = getRow(row);
        Object o;
        switch (column) {
            case 0:
                o = targetUpdate.timeToString();
                break;
            case 1:
                o = targetUpdate.getId();
                break;
            case 2:
                // Latitude and longitude, each with six decimals, joined by ';'. String.format
                // uses the default locale, so the decimal separator can be a comma.
                o = String.format("%.6f", targetUpdate.getLat()) + ";" + String.format("%.6f", targetUpdate.getLon());
                break;
            case 3:
                o = targetUpdate.getHeight();
                break;
            case 4:
                o = targetUpdate.getTypeName();
                break;
            case 5:
                o = targetUpdate.getUpdateType().getPresentationName();
                break;
            // Any column past 5 shows "?".
            default:
                o = "?";
        }
        return o;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
        updateFilter();
    }
}
