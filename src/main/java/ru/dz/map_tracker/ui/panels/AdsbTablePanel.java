package ru.dz.map_tracker.ui.panels;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;

/**
 * Right-panel tab: table of the ADS-B receivers.
 */
public class AdsbTablePanel extends AbstractRadarTablePanel<AdsbReceiver> {
    public AdsbTablePanel(MapFrame mf) {
        super(mf, AdsbReceiver.class);
    }
}
