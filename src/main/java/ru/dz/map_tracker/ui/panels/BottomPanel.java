package ru.dz.map_tracker.ui.panels;

import javax.swing.JToolBar;

import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.strizh.StrizhHistoryDataModel;

/**
 * Bottom of the main window: the table of drone detections, oldest first.
 */
public class BottomPanel extends GenericTablePanel<TargetUpdate<StrizhSignalParameters>> {

    public BottomPanel(MapFrame mf, StrizhHistoryDataModel dataModel) {
        super(mf, dataModel);
    }

    @Override
    public String getWindowName() {
        return "Обнаружения";
    }

    @Override
    public String getHelpFileName() {
        return "StrizhHistoryLisyList.html";
    }

    @Override
    public void fillToolBar(JToolBar tb) {
        addToolButton(tb, "Центрировать карту на объекте", 24, "Центрировать карту на обнаружении", e -> {
            TargetUpdate<StrizhSignalParameters> s = getSelected();
            if( s != null ) mf.centerMapAt(s.getPosition());
        });
    }
}
