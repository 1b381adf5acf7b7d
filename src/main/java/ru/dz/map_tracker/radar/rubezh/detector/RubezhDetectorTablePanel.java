/*
 * Swing table window that lists a detector's signal detections from the given data model. It has a
 * toolbar button that centers the map on the detector.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class RubezhDetectorTablePanel extends GenericTablePanel<TrapSignalLevel> {
    private final RubezhDetector iam;
    public RubezhDetectorTablePanel(RubezhDetector iam, MapFrame mf, GenericListDataModel<TrapSignalLevel> dataModel) {
        super(mf, dataModel);
        this.iam = iam;
    }

    @Override
    public String getWindowName() {
        return "Рубеж: обнаружения";
    }

    @Override
    public String getHelpFileName() {
        return "RubezhDetectorHistoryListDataModel.html";
    }

    @Override
    public void fillToolBar(JToolBar tb) {
        // The position is read when the button is clicked, so the map follows where the detector
        // is at that moment.
        addToolButton(tb,"icons8-collect-30.png", "Центрировать карту на устройстве",
                c -> GlobalState.getMf().centerMapAt(iam.getPosition()) );
    }
}
