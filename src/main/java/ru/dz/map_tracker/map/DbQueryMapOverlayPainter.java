/*
 * Draws the positions of a stored list of target updates over the map as small red squares. With a
 * target filter set, only that target's rows are drawn, joined into a track, with the
 * first-detection label at the first point. The loss label goes at the last drawn point either
 * way.
 */
package ru.dz.map_tracker.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.List;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.TileFactory;
import org.jxmapviewer.viewer.WaypointPainter;

import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.ui.UiDefaults;

public class DbQueryMapOverlayPainter extends WaypointPainter<AbstractWaypoint> implements UiDefaults {

    private List<TargetUpdate> rows;
    private TargetId id = null;

    public void setRows(List<TargetUpdate> rows ) {
        this.rows = rows;
    }

    @Override
    protected void doPaint(Graphics2D g, JXMapViewer jxMapViewer, int width, int height) {
        int zoom = jxMapViewer.getZoom();
        TileFactory tileFactory = jxMapViewer.getTileFactory();
        Rectangle rectangle = jxMapViewer.getViewportBounds();

        // Nothing is drawn until setRows supplies data.
        if( rows == null ) return;
        g.setColor(Color.red);

        boolean drawLine = false;
        int prevX=0;
        int prevY=0;
        for( TargetUpdate<?> row : rows ) {
            if( id != null ) {
                if( !row.getId().equals(id) ) continue;
            }
            GeoPosition pos = row.getPosition();
            Point2D point = tileFactory.geoToPixel(pos, zoom);
            // Pixel coordinates are made relative to the visible viewport, so points off screen
            // get negative or oversized values.
            int wx = (int)(point.getX()-rectangle.getX());
            int wy = (int)(point.getY()-rectangle.getY());
            g.drawRect( wx-2, wy-2, 4,4);
            // Track lines and the start label only make sense for a single target, so they appear
            // only with a filter.
            if( id != null ) {
                if( drawLine ) {
                    g.drawLine(wx,wy,prevX,prevY);
                } else {
                    g.drawString("Обнаружение",wx,wy);
                }
            }
            prevX = wx;
            prevY = wy;
            drawLine = true;
        }
        if( prevX != 0 && prevY != 0 ) {
            g.drawString("Потеря",prevX,prevY);
        }
    }

    /**
     * A null id turns filtering off and draws every row.
     */
    public void setFilter(TargetId id) {
        this.id = id;
    }

}
