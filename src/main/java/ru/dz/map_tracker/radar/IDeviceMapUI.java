/*
 * Draws a device onto the map's Graphics2D using the given render context.
 */
package ru.dz.map_tracker.radar;

import java.awt.Graphics2D;

import ru.dz.map_tracker.map.MapRenderContext;

public interface IDeviceMapUI {
    void paintOnMap(Graphics2D gG, MapRenderContext ctx);
}
