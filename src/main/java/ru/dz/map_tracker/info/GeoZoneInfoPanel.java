/*
 * Info panel for one geozone waypoint, showing its name, position and point count, plus a tool
 * button that centers the map on the zone. The superclass constructor runs fill() first, which
 * creates the labels. The constructor then stores the waypoint and calls reload() to fill them in.
 */
package ru.dz.map_tracker.info;

import java.awt.datatransfer.Transferable;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.zone.GeoZoneWaypoint;

public class GeoZoneInfoPanel extends AbstractInfoPanel {

    private JLabel gzName;
    private final GeoZoneWaypoint gz;
    private JLabel gzLatt;
    private JLabel gzLong;
    private JLabel gzPoints;

    public GeoZoneInfoPanel(MapFrame mf, GeoZoneWaypoint geoZoneWaypoint) {
        super(mf);
        gz = geoZoneWaypoint;
        reload();
    }

    @Override
    protected void fill(JPanel info) {
        gzName = addPair("Геозона");    addVerticalSeparator(info);
        gzLatt = addPair("Широта");
        gzLong = addPair("Долгота");    addVerticalSeparator(info);
        gzPoints = addPair("Количество точек");
        info.add(Box.createVerticalGlue());

        JToolBar tb = addToolBar();
        tb.setBackground( getBg() );
        // The lambda reads gz only on click, after the constructor has assigned it.
        addToolButton(tb, "icons8-collect-30.png", "Центрировать карту на зоне",e->mf.centerMapAt(gz.getPosition()));
    }

    @Override
    public void reload() {
        gzName.setText( gz.getName() );
        GeoPosition p = gz.getPosition();
        // String.format uses the default locale, so the decimal separator follows it.
        gzLatt.setText(String.format("%.6f",p.getLatitude()));
        gzLong.setText(String.format("%.6f",p.getLongitude()));
        gzPoints.setText(gz.getZone().getPoints().size()+"");
        repaint();
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }
}
