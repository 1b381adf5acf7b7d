/*
 * Base for zone-editing config items built around a JXMapViewer and a GeoZone edited through
 * GeoZoneEditWaypoint. Points and icons are copied in from the suppliers and copied out to the
 * consumers when the owner dialog accepts. On reload they are copied in again from the suppliers.
 * The points pair (c, state) is optional, while icons always use c2 and state2. Adding or removing
 * an icon goes through the edit waypoint and then rebuilds the labels on the map.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCenter;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.DefaultOverlayPainter;
import ru.dz.map_tracker.map.JGeoLabel;
import ru.dz.map_tracker.map.zone.GeoZone;
import ru.dz.map_tracker.map.zone.GeoZoneEditWaypoint;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;

public abstract class AbstractZoneMapConfig implements IConfigItem {
    protected final DefaultOverlayPainter painter = new DefaultOverlayPainter();

    protected final ZoneConfigDialog owner;
    protected final JXMapViewer mapViewer = new JXMapViewer();


    protected final GeoZoneEditWaypoint editw;
    protected GeoZone gz = new GeoZone();

    public AbstractZoneMapConfig(
            ZoneConfigDialog owner,
            final Consumer<List<GeoPosition>> c,
            final Supplier<List<GeoPosition>> state,
            final Consumer<List<GeoPosition>> c2,
            final Supplier<List<GeoPosition>> state2
    ) {
        this.owner = owner;

        // The lists are copied, so edits do not touch the supplier's list before accept.
        if(state != null) {
            gz.setPoints(new ArrayList<>(state.get()));
        }
        // Unlike the points, state2 and c2 are used without a null check.
        gz.setIcons(new ArrayList<>(state2.get()));
        editw = new GeoZoneEditWaypoint(gz, mapViewer);

        if (c != null) {
            owner.addAcceptor(() -> {
                c.accept(new ArrayList<> (editw.getZone().getPoints()));
                return true;
            });
        }

        owner.addAcceptor(() -> {
            c2.accept(new ArrayList<> (editw.getZone().getIcons()));
            return true;
        });

        if(state != null) {
            // A reload replaces gz's lists but does not rebuild the map labels.
            owner.addReloader(() -> gz.setPoints(new ArrayList<>(state.get())));
        }

        owner.addReloader(() -> gz.setIcons(new ArrayList<> (state2.get())));
    }

    protected void doDelIcon() {
        // A false result only shows a message; the labels are rebuilt either way.
        if(!editw.delCurrentIcon()) {
            owner.setMessage("Невозможно удалить иконку");
        }
        loadLabels();
    }

    protected void doAddIcon() {
        editw.addIcon();
        loadLabels();
    }

    protected void loadLabels() {
        // Removes every child of the viewer first, so repeated calls do not stack duplicate
        // labels.
        mapViewer.removeAll();

        for( JGeoLabel l : editw.getEditLabels() ) {
            mapViewer.add(l);
        }
        mapViewer.revalidate();
        mapViewer.repaint();
    }

    /**
     * Each call adds another set of pan, center, zoom and key listeners, so a second call would
     * double them.
     */
    protected JXMapViewer fillMapPanel(GeoPosition center) {
        mapViewer.setTileFactory(GlobalState.getTileFactory());

        mapViewer.setZoom(10);
        mapViewer.setAddressLocation(center);


        PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
        mapViewer.addMouseListener(listener);
        mapViewer.addMouseMotionListener(listener);

        mapViewer.addMouseListener(new CenterMapListener(mapViewer));
        mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCenter(mapViewer));
        mapViewer.addKeyListener(new PanKeyListener(mapViewer));
        mapViewer.setOverlayPainter(painter);
        mapViewer.setPreferredSize(new Dimension(900, 300));
        return mapViewer;
    }


    /**
     * Fill top control panel
     */
    protected abstract Box fillControlPanel();
}
