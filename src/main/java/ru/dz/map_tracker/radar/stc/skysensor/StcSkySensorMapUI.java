/*
 * Map renderer for a StcSkySensor, built on AbstractDeviceMapUI and holding a typed reference to
 * the sensor; paintOnMap draws nothing.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.awt.Graphics2D;

import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;

public class StcSkySensorMapUI extends AbstractDeviceMapUI {
    private final StcSkySensor iam;

    public StcSkySensorMapUI(StcSkySensor iam) {
        super(iam);
        this.iam = iam;
    }


    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext map) {

    }

}
