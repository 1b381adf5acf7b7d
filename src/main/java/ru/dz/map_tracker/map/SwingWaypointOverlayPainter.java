/*
 * Paints every waypoint of the map overlay in a fixed order so that later items lie on top: geo
 * zones by creation time, then device waypoints, then radar targets, then any others. For each
 * waypoint it builds a MapRenderContext at its position, lets the waypoint paint its own extras,
 * then draws its icon and, for the current waypoint, a red ring. Radar targets are skipped at zoom
 * above 11, and among targets sharing one exact position only the first in the sorted order keeps
 * its icon, the others being flagged hidden before they paint.
 */
package ru.dz.map_tracker.map;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.map.zone.GeoZoneWaypoint;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * It is used as SwingX MapViewer overlay painter. 
 *
 */
public class SwingWaypointOverlayPainter extends WaypointPainter<AbstractWaypoint> implements UiDefaults{

    // ---------------------------------------------------------------------------------------

    final static int MARK_GAP = 8; // Round marker (for current waypoint) gap an icon


    /**
     * Overrides the WaypointPainter paint step; antialiasing and the map font are set on g once
     * for all waypoints.
     */
    protected void doPaint(final Graphics2D g, final JXMapViewer jxMapViewer,
                           int width, int height) {
        MinorState ms = MinorState.get();

        // Try Antialising for everything
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(mapFont());

        // A sorted copy, so the painter's own waypoint collection is left in place.
        ArrayList<AbstractWaypoint> wps = new ArrayList<>(getWaypoints());
        wps.sort(( o1,  o2) -> {

            if( o1 instanceof GeoZoneWaypoint w1
                    && o2 instanceof GeoZoneWaypoint w2)
            {
                // Older zones are painted first and so lie under newer ones.
                return Long.compare(w1.getZone().getCreatedAt(),
                        w2.getZone().getCreatedAt());
            }

            // Zones first
            if(o1 instanceof GeoZoneWaypoint)
                return -1;

            if(o2 instanceof GeoZoneWaypoint)
                return 1;

            // Then radar (server ignored)
            if(o1 instanceof AbstractDeviceMapUI && o2 instanceof AbstractDeviceMapUI)
                return 0;

            if( o1 instanceof AbstractDeviceMapUI)
                return -1;

            if( o2 instanceof AbstractDeviceMapUI)
                return 1;

            // Last the targets

            if( o1 instanceof RadarTargetWaypoint t1
                    && o2 instanceof RadarTargetWaypoint t2)
            {
                // Targets sort by id descending, so the highest id is drawn first and claims a
                // shared position.
                return t2.getId().compareTo(t1.getId());
            }

            if( o1 instanceof RadarTargetWaypoint)
                return -1;

            if( o2 instanceof RadarTargetWaypoint)
                return 1;

            return 0;
        });


        // Positions already taken by a target in this pass, matched through GeoPosition equality.
        Set<GeoPosition> targetDrawnSet = new HashSet<>();
        for (AbstractWaypoint wp : wps)
        {
	        if ( wp instanceof RadarTargetWaypoint rtw ) {
		        // Targets are not painted at zoom levels above 11
		        if(jxMapViewer.getZoom() > 11) {
		        	continue;
		        }

                // Only the first target at a given position shows its icon and label
                GeoPosition position = rtw.getPosition();
				if(targetDrawnSet.contains(position))
				{
					// The flag is set afresh on every paint, so a target shows its icon again once
					// nothing ahead of it shares its position.
					rtw.setHiddenTarget(true);
				}
				else
				{
					rtw.setHiddenTarget(false);
					targetDrawnSet.add(position);
				}
	        }

            GeoPosition pos = wp.getPosition();
            MapRenderContext c = new MapRenderContext(jxMapViewer, pos);
	        int wx = c.getCenterX();
	        int wy = c.getCenterY();

            // Custom drawing first, icon on top of it
            wp.paintOnMap(g, c);

	            // Default 20 by 20 box for the current ring when no icon is drawn; a drawn icon
	            // replaces it with its own size.
	            int markw = 20;
                int markh = 20;

                Image li = wp.getLabelImage();

	            boolean isDevice = wp instanceof AbstractDeviceMapUI;
                // Device and target icons are switched separately, and a hidden target loses its
                // icon either way.
                boolean showIcon = isDevice ? ms.displayMapDeviceIcons :
                                        ms.displayMapTargetIcons;

	            if(showIcon && wp instanceof RadarTargetWaypoint d)
	            {
		            if ( d.isHiddenTarget() )
		            {
			            showIcon = false;
		            }
	            }

                if (showIcon &&  li != null) {
                    int lw = li.getWidth(null);
                    int lh = li.getHeight(null);
                    markw = lw;
                    markh = lh;
                    // The icon is centred on the waypoint's pixel position.
                    int llx = wx - lw / 2;
                    int lly = wy - lh / 2;
                    g.drawImage(li, llx, lly, null);                
                }
                
                if( wp.isCurrent() ) {
                    // A copy of g carries the 2 pixel red stroke, leaving g unchanged for later
                    // waypoints. The ring clears the icon by MARK_GAP on each side: a 32 pixel
                    // icon gives a 48 pixel ring starting 25 pixels left of wx.
                    Graphics2D gg = (Graphics2D) g.create();
                    gg.setStroke(new BasicStroke(2));
                    gg.setColor(Color.red);
                    gg.drawOval(wx-markw/2-MARK_GAP-1, wy-markh/2-MARK_GAP-1, markw+MARK_GAP*2, markh+MARK_GAP*2);
                }
            }
            
    }
}
