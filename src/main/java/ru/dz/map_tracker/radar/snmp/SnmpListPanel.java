/*
 * List panel of every SnmpDisplay in the global device registry, drawn with SnmpListCellRenderer.
 * It sets a footer with the total and offline counts. The default action opens the read-only
 * settings view, and selecting a row shows that device's info panel.
 */
package ru.dz.map_tracker.radar.snmp;

import java.awt.datatransfer.Transferable;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListPanel;

public class SnmpListPanel extends GenericListPanel<SnmpDisplay> {
    private final static Logger log = Logger.getLogger(SnmpListPanel.class.getName());


    public SnmpListPanel(MapFrame mf ) {
        super(mf);
        list.setCellRenderer( new SnmpListCellRenderer() );
    }

    @Override
    protected SnmpDisplay[] getData() {
        // Uses toArray with an array constructor so the result is typed as SnmpDisplay[].
        return GlobalState.getDevices().getListForClass(SnmpDisplay.class).toArray(i-> new SnmpDisplay[i]);
    }

    @Override
    protected String getListHeader() {
        return SnmpDisplay.formatHeader();
    }

    @Override
    protected SnmpDisplay[] filterData(SnmpDisplay[] pdata) {
        // Null entries are skipped in the offline count but still counted in the total; for
        // example, 5 entries with 2 offline give "Всего: 5, недоступно 2".
        int nOffline = 0;
        for( SnmpDisplay r: pdata) {
            if( r == null ) continue;
            if( ! r.isOnline() ) nOffline++;
        }

        if( nOffline > 0 )
            setFooterText(String.format("Всего: %d, недоступно %d ", pdata.length, nOffline) );
        else
            setFooterText(String.format("Всего: %d", pdata.length) );

        // Nothing is filtered out; the array is returned unchanged after the footer is set.
        return pdata;
    }

    @Override
    protected void doDefaultAction() {
        SnmpDisplay s = getSelected();
        if( s == null ) return;

        // viewUI opens the settings dialog in non-editable mode.
        s.viewUI();
    }

    @Override
    protected void onSelection() {
        SnmpDisplay s = getSelected();
        if( s == null ) return;

        mf.showInfoPanel(s);
    }


    @Override
    protected void fillPopUpMenu() {
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }
}
