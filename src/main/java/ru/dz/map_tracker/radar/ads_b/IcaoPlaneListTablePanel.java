/*
 * A table panel for the aircraft list that supplies its window title and help file name. Its
 * toolbar has one button that opens the Mode S/ADS-B message log window.
 */
package ru.dz.map_tracker.radar.ads_b;

import javax.swing.JButton;
import javax.swing.JToolBar;

import ru.dz.map_tracker.impex.icao.IcaoPlane;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class IcaoPlaneListTablePanel extends GenericTablePanel<IcaoPlane> {

    public IcaoPlaneListTablePanel(MapFrame mf, GenericListDataModel<IcaoPlane> dataModel) {
        super(mf, dataModel);
    }

    @Override
    public String getWindowName() {
        return "ADS-B: самолёты";
    }

    @Override
    public String getHelpFileName() {
        return "StrizhHistoryLisyList.html";
    }

    @Override
    public void fillToolBar(JToolBar tb) {

        JButton b;
        // The returned button is kept only so its tooltip can be set.
        b = addToolButton(tb, "icons8-view-details-30.png", "Протокол сообщений", event -> IcaoLogWindow.open() );
        b.setToolTipText("Открыть протокол входящих сообщений Mode S/ADS-B");

    }

}
