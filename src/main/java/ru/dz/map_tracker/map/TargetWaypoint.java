/*
 * Turns a sequence of target updates into map labels and a blue polyline joining them in order.
 * The constructor builds one tooltip label per update, with the first marked as start, the last as
 * finish and the rest as plain points. On each paint, paintOnMap projects every label's position
 * to pixels, moves the label there and draws a segment back to the previous point. It provides no
 * label image and no info panel.
 */
package ru.dz.map_tracker.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.zone.AbstractInfoPanelWaypoint;
import ru.dz.map_tracker.ui.UiHelpers;

public class TargetWaypoint extends AbstractInfoPanelWaypoint
{

    static public final Icon pointIcon =   UiHelpers.getIcon("point-16.png");
    static public final Icon finishIcon =  UiHelpers.getIcon("finish-16.png");
    static public final Icon startIcon =   UiHelpers.getIcon("start-16.png");

    private final List<JGeoLabel> labels = new ArrayList<>();

    /**
     * The list must hold at least one update, because the waypoint's own position is taken from
     * element 0. With one update, that update gets the start icon, since i == 0 is checked first.
     * With two updates, they get start and finish. Labels keep the list order, and that order sets
     * the polyline.
     */
    public TargetWaypoint( List<TargetUpdate<?>> points )
    {
        super(points.get(0).getPosition());
        int size = points.size();
        for( int i = 0; i < size; i++ )
        {
            TargetUpdate<?> targetUpdate = points.get(i);
            Icon icon;
            if( i == 0 )
            {
                icon = startIcon;
            }
            else if( i == size - 1)
            {
                icon = finishIcon;
            }
            else
            {
                icon = pointIcon;
            }
            labels.add(makeLabel( targetUpdate, icon ) );
        }
    }

    public List<JGeoLabel> getGeoLabels()
    {
        return labels;
    }

    private JGeoLabel makeLabel(TargetUpdate<?> targetUpdate, Icon icon )
    {
        JGeoLabel l = new JGeoLabel(icon, targetUpdate.getPosition());
        // Latitude and longitude use six decimals; speed is shown whole, e.g. "123.45 м/с".
        l.setToolTipText(
                "<HTML>" + targetUpdate.getId() +
                        "<br/>" + String.format("%.6f", targetUpdate.getLat()) + ";" + String.format("%.6f", targetUpdate.getLon()) +
                        "<br/>время: " + targetUpdate.timeToString() +
                        "<br/>высота " + String.format("%.2f", targetUpdate.getHeight()) +" м"+
                        "<br/>скорость " + targetUpdate.getSpeed() +
                        "</HTML>");
        l.setOpaque(false);
        l.setVisible(true);
        return l;
    }

    @Override
    public void dispose()
    {

    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c)
    {
        Point2D prev = null;
        g.setColor(Color.blue);
        for( JGeoLabel el : labels )
        {
            GeoPosition pos = el.getPosition();
            Point2D point = c.geoToPix(pos);
            // Pixel coordinates are truncated to int, so the label and the line ends share the
            // same integer point.
            int wx = (int) point.getX();
            int wy = (int) point.getY();
            // Label centres sit one pixel up and left of the projected point.
            el.setCenterLocation(new Point2D.Float( wx-1, wy-1));
            if( prev != null )
            {
                g.drawLine(wx,wy,(int)prev.getX(), (int)prev.getY());
            }
            prev = point;
        }
    }

    @Override
    protected Image getLabelImage()
    {
        return null;
    }

    @Override
    public AbstractInfoPanel getInfoPanel(MapFrame mf)
    {
        return null;
    }
}
