/*
 * Shows stored target updates on a map: the constructor replays the rows in creation-time order
 * into one track per target, then builds a control panel above a JXMapViewer. The minimum-length
 * spinner and the radar combo box both call updateTargetSelector, which rebuilds the target list
 * from the targets map. Choosing a target calls selectTarget, which turns tracks into
 * TargetWaypoint labels on the map and hands them to the shared overlay painter. The targets map
 * and radars list are filled in the constructor and only read afterwards, except that
 * fillControlPanel puts the "all" sentinel at the front of radars.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCenter;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.map.DefaultOverlayPainter;
import ru.dz.map_tracker.map.JGeoLabel;
import ru.dz.map_tracker.map.TargetWaypoint;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IConfigItem;

public class DbQueryMapWindow extends AbstractFrame implements UiDefaults, IConfigItem {
    /**
     * Shared with the map: fillMapPanel installs it as the overlay painter, and selectTarget
     * replaces its waypoint set on each redraw.
     */
    private final DefaultOverlayPainter painter = new DefaultOverlayPainter();
    private final JXMapViewer mapViewer = new JXMapViewer();
    /**
     * Track per target after the replay, in the order the updates were applied; only targets with
     * at least one point remain once the constructor finishes.
     */
    private final Map<TargetId, List<TargetUpdate<?>>> targets = new HashMap<>();
    /**
     * Radars in the order their first target appears; index 0 becomes the "all" sentinel once
     * fillControlPanel runs.
     */
    private final List<DeviceId> radars = new ArrayList<>();
    private JSpinner pointSpinner;
    private JComboBox<DeviceId> radarSelector;
    private JComboBox<TargetId> targetSelector;

    public DbQueryMapWindow(List<TargetUpdate<?>> rows) {
        super("Сохранённые данные по траекториям целей", true);
        // Sorting by creation time first means corrections and rollbacks are applied after the
        // updates they refer to; this sorts the caller's list in place.
        rows.sort(Comparator.comparing(TargetUpdate::getCreatedTime));
        for (TargetUpdate<?> t : rows) {
            if (!targets.containsKey(t.getId())) {
                targets.put(t.getId(), new ArrayList<>());
                // A radar is only checked when a target appears for the first time, so each source
                // is added once.
                if (!radars.contains(t.getId().getSource())) {
                    radars.add(t.getId().getSource());
                }
            }
            List<TargetUpdate<?>> targetUpdates = targets.get(t.getId());
            switch (t.getUpdateType()) {
                // A modified update replaces every stored point with the same time and is then
                // appended at the end; for example, points at times 1, 2, 3 modified at time 2
                // become 1, 3 and the new 2 in list order.
                case MODIFIED -> {
                    List<TargetUpdate<?>> oldUpdates = targetUpdates.stream().filter(targetUpdate ->
                            targetUpdate.getTime().equals(t.getTime())).toList();
                    targetUpdates.removeAll(oldUpdates);
                    targetUpdates.add(t);
                }
                case NEW -> targetUpdates.add(t);
                // A rollback removes every point with that time; a target can be left with an
                // empty track, which is dropped after the replay.
                case ROLLBACK -> {
                    List<TargetUpdate<?>> oldUpdates = targetUpdates.stream().filter(targetUpdate ->
                            targetUpdate.getTime().equals(t.getTime())).toList();
                    targetUpdates.removeAll(oldUpdates);
                }
            }
        }
        // removeIf on the values view removes the whole map entry, so an emptied target also
        // disappears from the selector.
        targets.values().removeIf(List::isEmpty);
        // Устанавливаем оформлении через BoxLayout
        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout(bl);
        // The control panel is added first so it sits above the map in the vertical BoxLayout.
        JXMapViewer mapPanel = fillMapPanel();
        mapPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        Box selectPanel = fillControlPanel();
        selectPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        getContentPane().add(selectPanel);
        getContentPane().add(mapPanel);
        setMinimumSize(new Dimension(1000, 600));
        // The window is shown before updateTargetSelector fills the target list and draws the
        // first selection, the "all" entry.
        setVisible(true);
        updateTargetSelector();
    }

    /**
     * Builds three rows of controls (minimum length, radar, target) and a legend row of waypoint
     * icons. It creates the pointSpinner, radarSelector and targetSelector fields that
     * updateTargetSelector and selectTarget read, so it must run before either of them.
     */
    private Box fillControlPanel() {
        Box controlPanel = Box.createVerticalBox();
        controlPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel l = new JLabel("Не показывать цели с длиной траектории менее, чем ");
        l.setBackground(getContentPane().getBackground());
        l.setAlignmentX(LEFT_ALIGNMENT);
        cpBox.add(l);
        // Default minimum track length is 10 points, range 0 to 200; 0 shows every target.
        pointSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 200, 1));
        pointSpinner.setAlignmentX(LEFT_ALIGNMENT);
        pointSpinner.setMaximumSize(new Dimension(26, 26));
        // The casts here assume the spinner's third child is its NumberEditor; that editor's first
        // child, the text field, gets the common field styling.
        pointSpinner.getComponent(2).setBackground(getContentPane().getBackground()); // Цвет фона
        pointSpinner.setBackground(getContentPane().getBackground());
        ((JSpinner.NumberEditor) pointSpinner.getComponent(2)).setBorder(BorderFactory.createEmptyBorder());
        setFieldUiParameters((JComponent) ((JComponent) pointSpinner.getComponent(2)).getComponent(0));
        // Any change of the minimum length rebuilds the target list and redraws the map.
        pointSpinner.addChangeListener(e -> updateTargetSelector());
        cpBox.add(pointSpinner);
        JLabel l1 = new JLabel(" точек");
        l1.setBackground(getContentPane().getBackground());
        l1.setAlignmentX(LEFT_ALIGNMENT);
        l1.setMaximumSize(new Dimension(300, 24));
        l1.setMinimumSize(new Dimension(300, 24));
        l1.setPreferredSize(new Dimension(300, 24));
        cpBox.add(l1);
        controlPanel.add(cpBox);
        controlPanel.add(defaultVerticalStrut());

        Box cpBox1 = Box.createHorizontalBox();
        cpBox1.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel l2 = new JLabel("Радар ");
        l2.setBackground(getContentPane().getBackground());
        l2.setAlignmentX(LEFT_ALIGNMENT);
        cpBox1.add(l2);
        radarSelector = new JComboBox<>();
        radarSelector.setAlignmentX(LEFT_ALIGNMENT);
        radarSelector.setMaximumSize(new Dimension(1000, 26));
        cpBox1.add(radarSelector);
        // Changing the radar rebuilds the target list, which drops targets from other radars.
        radarSelector.addActionListener(event -> updateTargetSelector());
        radarSelector.setOpaque(false);
        radarSelector.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(
                    JList<?> list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus) {
                // Radars are shown by device name when GlobalState knows the device; unknown
                // devices fall back to the DeviceId's own text, and the sentinel reads as all
                // radars.
                if (value instanceof DeviceId id) {
                    if ("all".equals(id.getHostId())) {
                        value = "Все радары";
                    } else {
                        IDevice device = GlobalState.getDevices().getDeviceByDeviceId(id);
                        if (device != null) {
                            value = device.getName();
                        }
                    }

                }
                return super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);
            }
        });
        // The sentinel goes to the front so the new model, which selects its first element, starts
        // on all radars; this mutates the radars field, so a second call would add another
        // sentinel.
        radars.add(0, new DeviceId("all", "all", 0));
        radarSelector.setModel(new DefaultComboBoxModel<>(radars.toArray(new DeviceId[]{})));
        radarSelector.setEditable(false);
        controlPanel.add(cpBox1);
        controlPanel.add(defaultVerticalStrut());

        Box cpBox2 = Box.createHorizontalBox();
        cpBox2.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel l3 = new JLabel("Цель  ");
        l3.setBackground(getContentPane().getBackground());
        l3.setAlignmentX(LEFT_ALIGNMENT);
        cpBox2.add(l3);
        targetSelector = new JComboBox<>();
        targetSelector.setAlignmentX(LEFT_ALIGNMENT);
        targetSelector.setMaximumSize(new Dimension(1000, 26));
        cpBox2.add(targetSelector);
        targetSelector.setOpaque(false);
        // Every selection, whether by the user or by updateTargetSelector, redraws the map through
        // selectTarget.
        targetSelector.addActionListener(event -> selectTarget(targetSelector));
        targetSelector.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(
                    JList<?> list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus) {
                // Only the "all" pseudo-target gets special text; real targets use their own text.
                if (value instanceof TargetId id) {
                    if ("all".equals(id.getId())) {
                        value = "Все траектории";
                    }
                }
                return super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);
            }
        });
        targetSelector.setEditable(false);
        controlPanel.add(cpBox2);
        controlPanel.add(defaultVerticalStrut());
        Box cpBox3 = Box.createHorizontalBox();
        cpBox3.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel label = new JLabel(TargetWaypoint.startIcon);
        label.setBackground(getContentPane().getBackground());
        label.setText("обнаружение    ");
        label.setAlignmentX(LEFT_ALIGNMENT);
        cpBox3.add(label);

        JLabel label1 = new JLabel(TargetWaypoint.pointIcon);
        label1.setBackground(getContentPane().getBackground());
        label1.setText("промежуточная точка    ");
        label1.setAlignmentX(LEFT_ALIGNMENT);
        cpBox3.add(label1);

        JLabel label2 = new JLabel(TargetWaypoint.finishIcon);
        label2.setBackground(getContentPane().getBackground());
        label2.setText("потеря");
        label2.setAlignmentX(LEFT_ALIGNMENT);
        cpBox3.add(label2);

        controlPanel.add(cpBox3);
        return controlPanel;
    }

    /**
     * Rebuilds the target list for the current minimum length and radar, keeping the previous
     * selection when it still qualifies. A target passes if its track has at least the spinner's
     * number of points and the radar is the "all" sentinel or has the same id as the target's
     * source; for example, with 10 in the spinner a 9-point track is hidden.
     */
    private void updateTargetSelector() {
        TargetId id = (TargetId) targetSelector.getSelectedItem();
        DeviceId radar = (DeviceId) radarSelector.getSelectedItem();
        List<TargetId> points = new ArrayList<>();
        for (TargetId t : targets.keySet()) {
            if (targets.get(t).size()  >=  (Integer) pointSpinner.getValue() &&
                    ("all".equals(radar.getHostId()) || t.getSource().getId().equals(radar.getId())))
            {
                points.add(t);
            }
        }
        // Targets are sorted by their natural order before the "all" entry is put at index 0, so
        // "all" is always first.
        Collections.sort(points);
        points.add(0, new TargetId(new DeviceId("all", "all", 0), "all"));
        targetSelector.setModel(new DefaultComboBoxModel<>(points.toArray(new TargetId[]{})));
        // Restoring the old target goes through setSelectedItem, which fires the action listener
        // and so redraws; otherwise selectTarget is called directly to draw the "all" entry the
        // new model selected.
        if (id != null && points.contains(id)) {
            targetSelector.setSelectedItem(id);
        } else {
            selectTarget(targetSelector);
        }
    }

    /**
     * Redraws either every target that passes the same length and radar filter as the selector, or
     * just the selected one; the new waypoint set replaces the painter's previous one.
     */
    private void selectTarget(JComboBox<TargetId> selector) {
        TargetId id = (TargetId) selector.getSelectedItem();
        DeviceId radar = (DeviceId) radarSelector.getSelectedItem();
        // Drops the labels of the previous drawing; without this, labels would pile up across
        // selections.
        mapViewer.removeAll();
        Set<TargetWaypoint> waypoints = new HashSet<>();
        if ("all".equals(id.getId())) {
            // lastId ends as whichever passing target the HashMap iteration reaches last, so the
            // view zooms around that single track, not around every drawn track.
            TargetId lastId = null;
            for (TargetId t : targets.keySet()) {
                List<TargetUpdate<?>> targetUpdates = targets.get(t);
                if (targetUpdates.size()  >=  (Integer) pointSpinner.getValue() &&
                        ("all".equals(radar.getHostId()) || t.getSource().getId().equals(radar.getId())))
                {
                    TargetWaypoint targetWaypoint = new TargetWaypoint(targetUpdates);
                    for (JGeoLabel l : targetWaypoint.getGeoLabels()) {
                        mapViewer.add(l);
                    }
                    waypoints.add(targetWaypoint);
                    lastId = t;
                }
            }
            // If no target passes the filter, the map is left without labels and keeps its current
            // zoom.
            if (lastId != null) {
                List<TargetUpdate<?>> targetUpdates = targets.get(lastId);
                // The zoom is computed from the distinct positions of the track together with its
                // last point.
                GeoTools.calculateZoomFrom(mapViewer, getGeoPositions(lastId), targetUpdates.get(targetUpdates.size() - 1).getPosition());
            }
        } else {
            List<TargetUpdate<?>> targetUpdates = targets.get(id);
            TargetWaypoint targetWaypoint = new TargetWaypoint(targetUpdates);
            for (JGeoLabel l : targetWaypoint.getGeoLabels()) {
                mapViewer.add(l);
            }
            waypoints.add(targetWaypoint);
            // The selected target has at least one point, as emptied tracks were dropped after the
            // replay.
            GeoTools.calculateZoomFrom(mapViewer, getGeoPositions(id), targetUpdates.get(targetUpdates.size() - 1).getPosition());
        }
        // revalidate lays out the newly added labels, and repaint redraws the overlay with the new
        // waypoints.
        painter.setWaypoints(waypoints);
        revalidate();
        repaint();
    }

    /**
     * Collects a target's positions into a set, so repeated positions count once; the target must
     * be a key of targets.
     */
    private Set<GeoPosition> getGeoPositions(TargetId id) {
        Set<GeoPosition> geoPositions = new HashSet<>();
        for (TargetUpdate<?> targetUpdate : targets.get(id)) {
            geoPositions.add(targetUpdate.getPosition());
        }
        return geoPositions;
    }

    /**
     * Configures the mapViewer field: tile source and centre from GlobalState, zoom level 10,
     * panning by mouse drag and keys, centring on click, wheel zoom around the centre, and the
     * shared painter for track overlays.
     */
    private JXMapViewer fillMapPanel() {
        mapViewer.setTileFactory(GlobalState.getTileFactory());
        //set the zoom level
        mapViewer.setZoom(10);
        //set the address location
        mapViewer.setAddressLocation(GlobalState.getMapCenter());
        /*
         * отдельно позаботимся о возможности
         * взаимодействия с картой и добавим слушателей
         * мыши и клавиатуры к выше созданной карте
         */
        PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
        mapViewer.addMouseListener(listener);
        mapViewer.addMouseMotionListener(listener);
        //центрирование карты по щелчку мыши
        mapViewer.addMouseListener(new CenterMapListener(mapViewer));
        //для зумирования колесиком мыши
        mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCenter(mapViewer));
        //для перемещения по клавишам
        mapViewer.addKeyListener(new PanKeyListener(mapViewer));
        //Добавил редактор отрисовки точек пути
        mapViewer.setOverlayPainter(painter);
        return mapViewer;
    }
}
