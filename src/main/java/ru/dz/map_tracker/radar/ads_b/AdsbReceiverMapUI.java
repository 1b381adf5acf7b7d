/*
 * Map-side part of an ADS-B receiver. paintOnMap draws nothing, and op holds an empty animated
 * overlay painter.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Graphics2D;

import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.animation.EmptyAnimatedOverlayPainter;

public class AdsbReceiverMapUI extends AbstractDeviceMapUI {
    public final transient EmptyAnimatedOverlayPainter op = new EmptyAnimatedOverlayPainter();

    public AdsbReceiverMapUI(AdsbReceiver iam) {
        super(iam);
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) {

    }
}
