/*
 * Lists every ADS-B receiver from the global device registry and shows a count footer. getData
 * pulls the receivers by class, and filterData only updates the footer before handing the same
 * array back. Rows are drawn by AdsbListCellRenderer. Selecting a row shows that receiver in the
 * map frame's info panel, and the default action opens its settings dialog read-only through
 * viewUI.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.datatransfer.Transferable;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListPanel;

public class AdsbListPanel extends GenericListPanel<AdsbReceiver> {
    private static final Logger log = Logger.getLogger(AdsbListPanel.class.getName());

    public AdsbListPanel(MapFrame mf) {
        super(mf);
        list.setCellRenderer(new AdsbListCellRenderer());
    }

    @Override
    protected AdsbReceiver[] getData() {
        return GlobalState.getDevices().getListForClass(AdsbReceiver.class)
                .toArray(i -> new AdsbReceiver[i]);
    }

    @Override
    protected String getListHeader() {
        return AdsbReceiver.formatHeader();
    }

    @Override
    protected AdsbReceiver[] filterData(AdsbReceiver[] pdata) {
        // Null entries are left out of the offline count but still count in the total, which is
        // the array length. For example, three entries with one offline produce a footer showing 3
        // and 1, and with none offline only the total is shown.
        int nOffline = 0;
        for( AdsbReceiver r : pdata ) {
            if( r == null ) continue;
            if( ! r.isOnline() ) nOffline++;
        }
        if(nOffline > 0)
            setFooterText(String.format("Всего: %d, недоступно %d ", pdata.length, nOffline) );
        else
            setFooterText(String.format("Всего: %d", pdata.length));

        // The array comes back unchanged, so no receiver is hidden from the list.
        return pdata;
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }

    @Override
    protected void doDefaultAction() {
        AdsbReceiver s = getSelected();
        // Nothing happens when no row is selected.
        if( s == null ) return;
        s.viewUI();
    }

    @Override
    protected void onSelection() {
	    AdsbReceiver s = getSelected();
        if( s == null ) return;
        mf.showInfoPanel(s);
    }
}
