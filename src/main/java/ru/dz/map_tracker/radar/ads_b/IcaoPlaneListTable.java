/*
 * Opens and feeds a table window of aircraft. openWindow builds the data model and panel once,
 * under the object's lock, and shows the panel on every call. reload passes rows to the data
 * model, so it needs openWindow, reached through setVisible(true), to have run first, because dm
 * is null until then.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Dimension;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.impex.icao.IcaoPlane;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class IcaoPlaneListTable implements IIcaoPlaneListWindow {

    private final static Logger log = Logger.getLogger(IcaoPlaneListTable.class.getName());

    private transient GenericTablePanel<IcaoPlane> htable = null;
    private IcaoPlaneListDataModel dm;

    public synchronized void openWindow() {
        if( htable == null ) {
            try {
                dm = new IcaoPlaneListDataModel();
                htable = new IcaoPlaneListTablePanel(
                        GlobalState.getMf(),
                        dm
                        );
                htable.setMinimumSize(new Dimension(800, 600));
            } catch( IOException e ) {
                // The data model constructor is the only step here that declares IOException. If
                // it fails, htable stays null and the next openWindow call tries again.
                log.log(Level.SEVERE, "openHistoryWindow", e);
                return;
            }
        }
        htable.openPanelWindow();
    }

    @Override
    public void reload(List<IcaoPlane> irows ) {
        dm.setData(irows);
    }

    /**
     * This table has no connection indicator, so the call has no effect.
     */
    @Override
    public void setConnected(boolean connected) {
    }

    @Override
    public void setVisible(boolean b) {
        // setVisible(false) does nothing, so the window is never hidden through this method.
        if( b )
            openWindow();
    }

}
