/*
 * Provides table rows and cells for target events. It keeps the full list in the parent model and
 * a filtered copy here that all row accessors use. Two substring filters, one on the event's
 * object and one on its type name, are reapplied whenever the data or either filter changes.
 */
package ru.dz.map_tracker.ui.windows;

import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;

/**
 * @noinspection SameReturnValue
 */
public class TargetEventListDataModel extends GenericListDataModel<TargetEvent> {

    /**
     * Empty strings turn filtering off: an empty targetId skips the object check, and contains
     * with an empty string is true for every type name.
     */
    private String eventType = "";
    private String targetId = "";
    private final List<TargetEvent> filteredList = new ArrayList<>();

    @Override
    public List<TargetEvent> getData() {
        return filteredList;
    }

    @Override
    public void setData(List<TargetEvent> rows) {
        super.setData(rows);
        applyFilter();
    }

    private void applyFilter() {
        filteredList.clear();
        for (var ev : super.getData()) {
            String objectName = ev.getObject();
            // Events with a null object pass only while targetId is empty.
            if (!targetId.isEmpty() && (objectName == null || !objectName.contains(targetId))) {
                continue;
            }
            if (!ev.getType().name().contains(eventType)) {
                continue;
            }
            filteredList.add(ev);
        }
    }

    @Override
    public int getRowCount() {
        return getData().size();
    }

    @Override
    public TargetEvent getRow(int selectedRow) {
        return getData().get(selectedRow);
    }

    @Override
    protected String[] getColumnNames() {
        return new String[]{"Время", "Логин",  "Объект", "Параметры", "Тип", "Инфо"};
    }

    @Override
    public Object getValueAt(int row, int column) {
        TargetEvent ev = getRow(row);
        Object o;
        // Indexes follow the header order in getColumnNames; the type column returns the enum
        // itself rather than text, and any other index gives "?".
        o = switch (column) {
            case 0 -> ev.timeToString();
            case 1 -> ev.getUserLogin();
            case 2 -> ev.getObject();
            case 3 -> ev.getParameter();
            case 4 -> ev.getType();
            case 5 -> ev.getMessage();
            default -> "?";
        };
        return  o;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
        applyFilter();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
        applyFilter();
    }
}
