/*
 * Table panel for StcPhaetonDetector devices; the class token is passed because generic type
 * arguments are erased at runtime.
 */
package ru.dz.map_tracker.ui.panels;

import java.util.logging.Logger;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;

public class StcPhaetonDetectorTablePanel extends AbstractRadarTablePanel<StcPhaetonDetector>
{
	private static final Logger log = Logger.getLogger(StcPhaetonDetectorTablePanel.class.getName());

	public StcPhaetonDetectorTablePanel(MapFrame mf) {
		super(mf, StcPhaetonDetector.class);
	}
}
