package ru.dz.map_tracker.ui.panels;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IDetectorDevice;

/**
 * Right-panel tab: table of the detectors.
 */
public class DetectorDeviceTablePanel extends AbstractRadarTablePanel<IDetectorDevice> {
    public DetectorDeviceTablePanel(MapFrame mf) {
        super(mf, IDetectorDevice.class);
    }
}
