/*
 * Read-only list of TargetUpdate rows shown in the main frame and drawn by
 * TargetUpdateListCellRenderer. Callers pass a list to reload(List), which stores it for getData
 * and then calls the inherited reload. Rows are not sorted or filtered. Selection, the default
 * action, drag data and the popup menu do nothing here.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.datatransfer.Transferable;
import java.util.List;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

public class TargetUpdateListPanel extends GenericListPanel<TargetUpdate<?>> {

    private List<TargetUpdate<?>> rows;

    public TargetUpdateListPanel() {
        super(GlobalState.getMf());
        list.setCellRenderer(new TargetUpdateListCellRenderer());
    }

    @Override
    protected void onSelection() {
    }

    public void reload(List<TargetUpdate<?>> irows) {
        rows = irows;
        reload();
    }

    @Override
    protected TargetUpdate<?>[] getData() {
        // rows stays null until the first reload(List) call, and then null is returned.
        if(rows != null) {
            return rows.toArray(TargetUpdate<?>[]::new);
        }
        return null;
    }

    @Override
    protected void sortData(TargetUpdate<?>[] data) {
    }

    @Override
    protected TargetUpdate<?>[] filterData(TargetUpdate<?>[] pdata) {
        // Puts the row count in the footer and returns the rows unchanged.
        setFooterText(String.format("Всего: %d", pdata.length));
        return pdata;
    }

    @Override
    protected String getListHeader() {
        return TargetUpdate.getListHeader();
    }

    @Override
    protected void doDefaultAction() {
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }
}
