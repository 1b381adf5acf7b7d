/*
 * Lists the StcSkySensor devices registered in the global device registry, under a header line
 * supplied by the sensor class.
 */
package ru.dz.map_tracker.ui.panels;

import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;

public class StcSkySensorListPanel extends AbstractRadarListPanel<StcSkySensor> {
	private static final Logger log = Logger.getLogger(StcSkySensorListPanel.class.getName());

	public StcSkySensorListPanel(MapFrame mf) {
		super(mf);
	}

	@Override protected StcSkySensor[] getData() {
		// Builds a new array from the registry list on each call, typed as StcSkySensor.
		return GlobalState.getDevices().getListForClass(StcSkySensor.class).toArray(StcSkySensor[]::new);
	}

	@Override protected String getListHeader() {
		return StcSkySensor.formatHeader();
	}
}
