package ru.dz.map_tracker.ui.panels;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IJammerDevice;

/**
 * Right-panel tab: table of the jammers.
 */
public class JammerDeviceTablePanel extends AbstractRadarTablePanel<IJammerDevice> {
    public JammerDeviceTablePanel(MapFrame mf) {
        super(mf, IJammerDevice.class);
    }
}
