package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JList;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.util.alert.IAlertTrigger;

/**
 * List of the alerts on the second screen, in the order they were raised. Active alerts are shown
 * in the failure colour; a double click opens the alert's action window, the popup menu
 * acknowledges, resets or opens the details of the selected alert.
 */
public class ComplexAlertListPanel extends GenericListPanel<IAlertTrigger> {
    private List<IAlertTrigger> rows;

    public ComplexAlertListPanel() {
        super(GlobalState.getMf());
        list.setCellRenderer(new AlertCellRenderer());
    }

    public void reload(List<IAlertTrigger> triggers) {
        rows = triggers;
        reload();
    }

    @Override
    protected IAlertTrigger[] getData() {
        return rows == null ? null : rows.toArray(IAlertTrigger[]::new);
    }

    @Override
    protected String getListHeader() {
        return IAlertTrigger.getListHeader();
    }

    @Override
    protected void sortData(IAlertTrigger[] data) {
    }

    @Override
    protected IAlertTrigger[] filterData(IAlertTrigger[] data) {
        setFooterText(String.format("Всего: %d", data.length));
        return data;
    }

    @Override
    protected void doDefaultAction() {
        IAlertTrigger s = getSelected();
        if( s != null ) s.openActionWindow();
    }

    @Override
    protected void onSelection() {
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
        popMi("Квитировать", e -> act(IAlertTrigger::acknowledge));
        popMi("Сбросить", e -> act(IAlertTrigger::reset));
        popMi("Действия", e -> act(IAlertTrigger::openActionWindow));
        popMi("Подробности", e -> act(IAlertTrigger::openDetailsWindow));
    }

    private void act(Consumer<IAlertTrigger> action) {
        IAlertTrigger s = getSelected();
        if( s == null ) return;
        action.accept(s);
        reload();
    }

    static class AlertCellRenderer extends ItemCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if( value instanceof IAlertTrigger t ) {
                setText(t.toStringForList());
                if( t.isActive() ) setForeground(getFgFailed());
            }
            return c;
        }
    }
}
