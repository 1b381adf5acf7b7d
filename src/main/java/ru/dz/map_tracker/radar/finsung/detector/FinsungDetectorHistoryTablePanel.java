/*
 * A Swing table panel that lists one detector's detections using the supplied data model. Its
 * toolbar has two buttons: one centers the global map on the detector's position, and the other
 * opens the action window of the detector's alert owner.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class FinsungDetectorHistoryTablePanel extends GenericTablePanel<FinSungDetection>
{

    private final FinsungDetector iam;

    /**
     * The detector is kept only for the toolbar actions; the rows come from the data model.
     */
    public FinsungDetectorHistoryTablePanel(FinsungDetector iam, MapFrame mf, GenericListDataModel<FinSungDetection> dataModel) {
        super(mf, dataModel);
        this.iam = iam;
    }

    @Override
    public String getWindowName() {
        return "Детектор: обнаружения";
    }

    @Override
    public String getHelpFileName() {
        return "FinsungDetectorHistoryLisyList.html";
    }

    @Override
    public void fillToolBar(JToolBar tb) {
        addToolButton( tb, "icons8-collect-30.png", "Центрировать карту на детекторе", action-> {
            GlobalState.getMf().centerMapAt( iam.getPosition() );
        });
        addToolButton( tb, "icons8-done-30.png", "Сброс тревоги", action-> {
            iam.getAlertOwner().openActionWindow();
        });
    }

}
