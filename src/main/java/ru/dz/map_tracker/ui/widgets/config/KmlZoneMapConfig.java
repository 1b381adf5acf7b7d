/*
 * Edits a map zone whose outline comes from a KML file. The zone's points are drawn on a map next
 * to an editable waypoint, and a file chooser lets the user pick a new file. The initial path from
 * state decides the starting map centre. A control row offers KML loading and the superclass's add
 * and delete icon actions. On accept, only the zone's current file path goes to c, while the
 * point-list callbacks c2 and state2 are handed to the superclass. Reload puts the supplied path
 * back into the zone.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.zone.GeoZoneWaypoint;
import ru.dz.map_tracker.map.zone.KmlFileGeoZone;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;

public class KmlZoneMapConfig extends AbstractZoneMapConfig {

    /**
     * The single zone behind this panel; the map painter reads its points and the acceptor reads
     * its path.
     */
    private final   KmlFileGeoZone gz;
    /**
     * One chooser is reused for every load, so its settings and current folder carry over between
     * loads.
     */
    private final   JFileChooser fc = new JFileChooser();
    private final   JLabel filePathLabel = new JLabel();

    public KmlZoneMapConfig( IConfigDialog owner, JComponent tab,
                            Consumer<String> c, Supplier<String> state,
                            Consumer<List<GeoPosition>> c2, Supplier<List<GeoPosition>> state2)
    {
        // The owner must really be a ZoneConfigDialog, or this cast throws ClassCastException.
        super( (ZoneConfigDialog)owner, null, null, c2, state2);

        gz = new KmlFileGeoZone();
        // The points read next, for the centre and the waypoint, come from this path.
        gz.setFilePath(state.get());

        // The center is computed from the points loaded from the initial path, before any UI is
        // built; a new zone with no points takes the main map's center.
        final GeoPosition center = gz.getPoints().isEmpty() ? GlobalState.getMapCenter() : GeoTools.findCenter(gz.getPoints());
        // The edit waypoint is given the computed centre both as its centre and as its position.
        editw.setCenter(center);
        editw.setPosition(center);

        // First waypoint set, built with the one-argument GeoZoneWaypoint; repaintMap later
        // replaces it with one built with false.
        final var waypoints = new HashSet<AbstractWaypoint>();
        waypoints.add(new GeoZoneWaypoint( gz ) );
        waypoints.add(editw);
        painter.setWaypoints(waypoints);

        // With the custom look on, the chooser shows system file icons, gets a fixed 700x500
        // preferred size, and each JPanel found inside it is named "LabelPanel".
        if( GlobalState.get().isCustomLook() ) {
            fc.setFileView(new FileView() {
                @Override
                public Icon getIcon(File f) {
                    return FileSystemView.getFileSystemView().getSystemIcon(f);
                }
            } );

            fc.setPreferredSize(new Dimension(700, 500));
            final var panels = UiHelpers.getDescendantsOfType(JPanel.class, fc, true);
            for (var panel : panels) {
                panel.setName("LabelPanel");
            }
        }

        // The chooser picks files only, starts in the working directory, and keeps the "all files"
        // filter next to the KML filter.
        fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        fc.setCurrentDirectory( new File(".") );
        fc.setAcceptAllFileFilterUsed(true);

        FileNameExtensionFilter kmlFilter = new FileNameExtensionFilter("Файлы KML", "kml");
        fc.setFileFilter( kmlFilter );

        fc.setForeground ( Color.black);

        filePathLabel.setText( gz.getFilePath() );

        // Always succeeds and hands over whatever path the zone holds at accept time.
        owner.addAcceptor(()-> {
            c.accept( gz.getFilePath() );
            return true;
        });

        owner.addReloader(()-> gz.setFilePath( state.get() ) );

        // Order matters: the control row first, then the map panel built around center, then
        // repaintMap resets the waypoints and recentres, and finally loadLabels runs.
        makeVerticalBox( tab, fillControlPanel() );
        tab.add( fillMapPanel(center) );
        repaintMap();
        loadLabels();
    }

    @Override
    protected Box fillControlPanel() {

        final Box controlPanel = Box.createVerticalBox();
        controlPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        final Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX( Component.LEFT_ALIGNMENT );

        JButton addButton = new JButton("Загрузить kml файл");
        addButton.addActionListener( a -> doLoadKmlFile() );
        addButton.setAlignmentX( Component.LEFT_ALIGNMENT );
        cpBox.add(addButton);

        cpBox.add( defaultInterButtonSpacer() );
        cpBox.add(filePathLabel);

        cpBox.add(Box.createHorizontalGlue());

        JButton addButton1 = new JButton("Добавить иконку");
        addButton1.addActionListener( a -> doAddIcon() );
        addButton1.setAlignmentX( Component.LEFT_ALIGNMENT );
        cpBox.add(addButton1);

        cpBox.add( defaultInterButtonSpacer() );

        JButton delButton = new JButton("Удалить иконку");
        delButton.addActionListener( a -> doDelIcon() );
        delButton.setAlignmentX( Component.LEFT_ALIGNMENT );
        cpBox.add(delButton);

        controlPanel.add(cpBox);

        controlPanel.add(defaultVerticalStrut());


        return controlPanel;
    }

    /**
     * Cancel or a chooser error returns with nothing changed. If setting the path throws, the
     * label keeps its old text and the owner shows a "cannot open" message with the chosen file
     * name.
     */
    private void doLoadKmlFile() {
        int rc = fc.showOpenDialog(owner);
        if( rc != JFileChooser.APPROVE_OPTION ) return;

        final String fn = fc.getSelectedFile().toString();

        try {
            gz.setFilePath( fn );
            filePathLabel.setText( gz.getFilePath() );

            repaintMap();

        } catch( Throwable e) {
            owner.setMessage("Не могу открыть " + fn);
        }
    }


    /**
     * Clears the map viewer's child components, rebuilds the waypoint set from a fresh
     * GeoZoneWaypoint, and recentres on the centre of the zone's points. A zone with no points
     * uses the main frame's map centre instead.
     */
    private void repaintMap() {
        mapViewer.removeAll();

        final var waypoints = new HashSet<AbstractWaypoint>();
        waypoints.add(editw);
        waypoints.add(new GeoZoneWaypoint(gz, false));

        painter.setWaypoints(waypoints);

        if( gz.getPoints().isEmpty() ) {
            mapViewer.setCenterPosition( GlobalState.getMf().getMapCenter() );
        } else {
            mapViewer.setCenterPosition(GeoTools.findCenter(gz.getPoints()));
        }

        // revalidate updates the layout after removeAll, and repaint then redraws the new
        // waypoints.
        mapViewer.revalidate();
        mapViewer.repaint();
    }

}
