/*
 * Table window that lists detector detection records from the supplied data model. Its toolbar has
 * one button, which centres the main map on the detector.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class StcPhaetonDetectorTablePanel extends GenericTablePanel<StcPhaetonDetectorParams> {
	private final StcPhaetonDetector iam;
	public StcPhaetonDetectorTablePanel(StcPhaetonDetector iam, MapFrame mf, GenericListDataModel<StcPhaetonDetectorParams> dataModel) {
		super(mf, dataModel);
		this.iam = iam;
	}
	@Override
	public String getWindowName() {
		return "Филин: обнаружения";	
	}
	
	@Override
	public String getHelpFileName() {
		return "StcPhaetonDetectorHistoryListDataModel.html";
	}
	@Override
	public void fillToolBar(JToolBar tb) {
		// The detector's position is read on each click, not when the toolbar is built, so the
		// button follows the detector if it moves.
		addToolButton(tb,"icons8-collect-30.png", "Центрировать карту на Филине",
				c -> GlobalState.getMf().centerMapAt(iam.getPosition()) );
	}

}
