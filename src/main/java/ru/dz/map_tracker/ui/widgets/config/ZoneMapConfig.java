/*
 * Builds a zone editing tab. The constructor passes setters and suppliers to the zone map base
 * class and puts the editable waypoint on the painter, adding an airport waypoint for airport
 * zones. It then lays out a button row above a map centred on the zone's points. The buttons lead
 * to point and icon actions. Both point actions end with loadLabels, so the labels follow the
 * edited points.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.zone.AirportGeoZoneWaypoint;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;

/**
 * Editor of zone points on a map, placed onto a config tab
 */
public class ZoneMapConfig extends AbstractZoneMapConfig {
    private final boolean isAirportsZone;

    public ZoneMapConfig(IConfigDialog owner, JComponent tab, boolean isAirportsZone,
                         Consumer<List<GeoPosition>> setter, Supplier<List<GeoPosition>> state,
                         Consumer<List<GeoPosition>> setter2, Supplier<List<GeoPosition>> state2
    ) {
        // The owner must be a ZoneConfigDialog; any other IConfigDialog makes this cast throw a
        // ClassCastException.
        super((ZoneConfigDialog) owner, setter, state, setter2, state2);
        this.isAirportsZone = isAirportsZone;

        HashSet<AbstractWaypoint> waypoints = new HashSet<>();
        waypoints.add(editw);
        if(isAirportsZone) {
            waypoints.add(new AirportGeoZoneWaypoint(gz));
        }
        painter.setWaypoints(waypoints);

        makeVerticalBox(tab, fillControlPanel());
        // The map is centred on the centre of gz's points as they are when the tab is built.
        tab.add(fillMapPanel(
                GeoTools.findCenter(gz.getPoints())
        ));

        loadLabels();
    }


    /**
     * Fill top control panel
     */
    protected Box fillControlPanel() {
        Box controlPanel = Box.createVerticalBox();
        controlPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(0.0f);

        JButton addButton = new JButton("Добавить точку");
        addButton.addActionListener(event -> { doAddPoint(); });
        addButton.setAlignmentX(0.0f);
        cpBox.add(addButton);

        cpBox.add(defaultInterButtonSpacer());

        JButton delButton = new JButton("Удалить точку");
        delButton.addActionListener(event -> { doDelPoint(); });
        delButton.setAlignmentX(0.0f);
        cpBox.add(delButton);

        // Icon buttons appear only for non-airport zones. The glue before them pushes them to the
        // right end of the row, away from the point buttons.
        if(!isAirportsZone) {
            cpBox.add(Box.createHorizontalGlue());

            JButton addButton1 = new JButton("Добавить иконку");
            addButton1.addActionListener(event -> {
                doAddIcon();
            });
            addButton1.setAlignmentX(0.0f);
            cpBox.add(addButton1);

            cpBox.add(defaultInterButtonSpacer());

            JButton delButton1 = new JButton("Удалить иконку");
            delButton1.addActionListener(event -> { doDelIcon(); });
            delButton1.setAlignmentX(0.0f);
            cpBox.add(delButton1);
        }

        controlPanel.add(cpBox);
        controlPanel.add(defaultVerticalStrut());

        return controlPanel;
    }


    private void doDelPoint() {
        // When delCurrentPoint returns false, the user gets a message. The labels are reloaded in
        // both cases.
        if(!editw.delCurrentPoint()) {
            owner.setMessage("Невозможно удалить точку");
        }
        loadLabels();
    }

    private void doAddPoint() {
        editw.addPoint();
        loadLabels();
    }

}
