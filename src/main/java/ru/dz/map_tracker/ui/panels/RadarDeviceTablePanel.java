package ru.dz.map_tracker.ui.panels;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IRadarDevice;

/**
 * Right-panel tab: table of the radars.
 */
public class RadarDeviceTablePanel extends AbstractRadarTablePanel<IRadarDevice> {
    public RadarDeviceTablePanel(MapFrame mf) {
        super(mf, IRadarDevice.class);
    }
}
