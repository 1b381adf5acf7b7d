/*
 * Lists the StcPhaetonDetector devices registered in the global device registry, under a header
 * line supplied by the detector class.
 */
package ru.dz.map_tracker.ui.panels;

import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;

public class StcPhaetonDetectorListPanel extends AbstractRadarListPanel<StcPhaetonDetector> {
	private static final Logger log = Logger.getLogger(StcPhaetonDetectorListPanel.class.getName());

	public StcPhaetonDetectorListPanel(MapFrame mf) {
		super(mf);
	}

	@Override protected StcPhaetonDetector[] getData() {
		// Builds a new array from the registry list on each call; the array constructor reference
		// gives it the exact element type.
		return GlobalState.getDevices().getListForClass(StcPhaetonDetector.class).toArray(StcPhaetonDetector[]::new);
	}

	@Override protected String getListHeader() {
		return StcPhaetonDetector.formatHeader();
	}
}
