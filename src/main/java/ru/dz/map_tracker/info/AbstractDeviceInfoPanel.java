/*
 * Base for device info panels that builds the shared AbstractInfoPanel layout for the given map
 * frame.
 */
package ru.dz.map_tracker.info;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractMapDevice;

public abstract class AbstractDeviceInfoPanel extends AbstractInfoPanel {

    public AbstractDeviceInfoPanel(MapFrame mf, AbstractMapDevice radar) {
        super(mf);
    }

}
