/*
 * Paints the overlay by asking each waypoint given to the painter to draw itself.
 */
package ru.dz.map_tracker.map;

import java.awt.Graphics2D;
import java.util.Set;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

import ru.dz.map_tracker.ui.UiDefaults;

public class DefaultOverlayPainter extends WaypointPainter<AbstractWaypoint> implements UiDefaults {

    @Override
    protected void doPaint(Graphics2D g, JXMapViewer jxMapViewer, int width, int height) {

        Set<AbstractWaypoint> wps = getWaypoints();
        for( AbstractWaypoint wp : wps ) {
            GeoPosition pos = wp.getPosition();
            // A zone without points has no position and nothing to draw.
            if( pos == null ) continue;

            // A fresh context per waypoint fixes the zoom, viewport and pixel position of that
            // waypoint for its paint call.
            MapRenderContext c = new MapRenderContext(jxMapViewer,pos);

            wp.paintOnMap(g,c);
        }
    }

}
