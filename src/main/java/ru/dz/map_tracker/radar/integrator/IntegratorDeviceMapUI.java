/*
 * Map delegate for an integrator device that paints nothing on the map; op holds an empty animated
 * overlay painter, so the device has no animation either.
 */
package ru.dz.map_tracker.radar.integrator;

import java.awt.Graphics2D;

import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.animation.EmptyAnimatedOverlayPainter;

public class IntegratorDeviceMapUI extends AbstractDeviceMapUI {

    public final transient EmptyAnimatedOverlayPainter op = new EmptyAnimatedOverlayPainter();

    public IntegratorDeviceMapUI(IntegratorDevice iam) {
        super(iam);
    }


    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) {
    }



}
