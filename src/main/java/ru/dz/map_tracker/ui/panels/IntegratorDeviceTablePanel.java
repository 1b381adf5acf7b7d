package ru.dz.map_tracker.ui.panels;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;

/**
 * Right-panel tab: table of the integration units.
 */
public class IntegratorDeviceTablePanel extends AbstractRadarTablePanel<IntegratorDevice> {
    public IntegratorDeviceTablePanel(MapFrame mf) {
        super(mf, IntegratorDevice.class);
    }
}
