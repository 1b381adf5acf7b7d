/*
 * Table panel for StcSkySensor devices; the base receives the class token since the generic
 * argument is erased at runtime.
 */
package ru.dz.map_tracker.ui.panels;

import java.util.logging.Logger;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;

public class StcSkySensorTablePanel extends AbstractRadarTablePanel<StcSkySensor>
{
	private static final Logger log = Logger.getLogger(StcSkySensorTablePanel.class.getName());

	public StcSkySensorTablePanel(MapFrame mf) {
		super(mf, StcSkySensor.class);
	}
}
