package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JList;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IDevice;

/**
 * List of devices of one kind: rows are coloured by the device state, the footer counts the
 * devices and those offline, a selection shows the device's info panel and a double click opens
 * its settings for viewing. Subclasses give only the devices and the header.
 */
public abstract class AbstractRadarListPanel<T extends IDevice> extends GenericListPanel<T> {

    public AbstractRadarListPanel(MapFrame mf) {
        super(mf);
        list.setCellRenderer(new DeviceCellRenderer());
    }

    @Override
    protected T[] filterData(T[] data) {
        int nOffline = 0;
        for( T d : data ) {
            if( d != null && !d.isOnline() ) nOffline++;
        }
        if( nOffline > 0 )
            setFooterText(String.format("Всего: %d, недоступно %d ", data.length, nOffline));
        else
            setFooterText(String.format("Всего: %d", data.length));
        return data;
    }

    @Override
    protected void doDefaultAction() {
        T s = getSelected();
        if( s == null ) return;
        s.viewUI();
    }

    @Override
    protected void onSelection() {
        T s = getSelected();
        if( s == null ) return;
        mf.showInfoPanel(s);
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }

    /**
     * Marked devices are highlighted, stopped ones dim, running ones green when online and red
     * when not.
     */
    static class DeviceCellRenderer extends ItemCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if( value instanceof IDevice d && !d.isSelected() ) {
                if( !d.isRunning() )
                    setForeground(getFgDim());
                else if( d.isOnline() )
                    setForeground(getFgRunning());
                else
                    setForeground(getFgFailed());
            }
            return c;
        }
    }
}
