/*
 * Lets the user edit a zone's polygon vertices and icon positions by dragging Swing labels laid
 * over a JXMapViewer. getEditLabels builds one label per vertex, then one per icon, and copies
 * their positions into the editable and icons arrays. A drag moves the label by the mouse offset,
 * turns its pixel location into a geo position through pixelToGeo, writes that into the array and
 * pushes the whole array back to the zone. setCurrentPosition records the selection in
 * currentPoint or currentIcon, and the delete methods use it. paintOnMap must run before any drag,
 * because it installs pixelToGeo.
 */
package ru.dz.map_tracker.map.zone;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.swing.Icon;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.map.JGeoLabel;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Waypoint class with edit mode
 */

public class GeoZoneEditWaypoint  extends GeoZoneWaypoint {
    private final Icon moveIcon = UiHelpers.getIcon("Перемещаемая геоточка", 24);
    private final Icon idleIcon = UiHelpers.getIcon("Геоточка", 24);
    private final Icon currIcon = UiHelpers.getIcon("Выделенная геоточка", 24);
    private final Icon currIconLabel = UiHelpers.getIcon("Геозона выделенная", 24);
    private final JXMapViewer mapViewer;
    /**
     * Rebuilt by generateLabels whenever its size no longer equals the zone's vertex count plus
     * icon count.
     */
    private List<JGeoLabel> labels;
    /**
     * Stays null until paintOnMap or setPixelToGeo runs; moveIcon calls it on every drag event.
     */
    private Function<Point2D, GeoPosition> pixelToGeo;

    /**
     * Indexed the same way as the icon labels; each label's listener writes to its own captured
     * index.
     */
    protected GeoPosition[] icons;
    private GeoPosition[] editable;
    /**
     * The delete methods compare these selections with array entries by reference, not by equals.
     */
    private GeoPosition currentPoint = null;
    private GeoPosition currentIcon = null;
    /**
     * When non-null, findCenter returns this instead of the computed center of the vertices.
     */
    private GeoPosition center = null;

    /**
     * Set on mouse press; moveIcon measures each drag from these two points.
     */
    private Point dragStart;
    private Point mouseStart;

    public GeoZoneEditWaypoint(GeoZone zone, JXMapViewer mapViewer) {
        super(zone);
        this.mapViewer = mapViewer;
    }

    /**
     * Only the total is compared, so a zone with 4 vertices and 1 icon needs 5 labels; moving a
     * vertex keeps the existing labels.
     */
    public List<JGeoLabel> getEditLabels() {
        // Generate labels
        if( labels == null || getZone().getPoints().size()+getZone().getIcons().size() != labels.size() )
            generateLabels();
        return labels;
    }

    /**
     * Vertex labels come first and icon labels after them, so icon j sits at list index
     * vertexCount + j. New arrays are built before the fields are swapped, so the old listeners
     * see the old arrays until the swap.
     */
    private void generateLabels() {
        List<JGeoLabel> newLabels = new ArrayList<>();
        GeoPosition[] newEditable = new GeoPosition[getZone().getPoints().size()];
        GeoPosition[] newIcons = new GeoPosition[getZone().getIcons().size()];

        int i = 0;
        for (GeoPosition p : getZone().getPoints()) {
            newEditable[i] = p;
            newLabels.add(makeLabel(p, i++));
        }
        i = 0;
        for (GeoPosition p : getZone().getIcons()) {
            newIcons[i] = p;
            newLabels.add(makeIcon(p, i++));
        }

        labels = newLabels;
        editable = newEditable;
        icons = newIcons;
    }

    private JGeoLabel makeLabel(GeoPosition p, int position) {
        JGeoLabel l = new JGeoLabel(idleIcon, p);
        l.setBackground(Color.red);
        l.setOpaque(false);
        l.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // Writes into whichever editable array is current; the vertex index was fixed when
                // the label was made.
                currentPoint = editable[position] = moveIcon(e,l);
                updateZonePoints();
                // Keeps the waypoint's own position on the center as the vertices move.
                setZoneCenter();
            }

        });
        l.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
                dragStart = l.getLocation();
                mouseStart = e.getLocationOnScreen();
                // setCurrentPosition gives this label the selected icon first; the next line then
                // shows the move icon while the button is held.
                setCurrentPosition(l.getPosition());
                l.setIcon(moveIcon);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The label still shows the move icon here, so setCurrentPosition switches it back
                // to the selected icon.
                setCurrentPosition(l.getPosition());
                setZoneCenter();
                super.mouseReleased(e);
            }
        });
        l.setVisible(true);
        return l;
    }

    private JGeoLabel makeIcon(GeoPosition p, int position) {
        JGeoLabel l = new JGeoLabel(iconLabel, p);
        l.setBackground(Color.red);
        l.setOpaque(false);
        l.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                currentIcon = icons[position] = moveIcon(e,l);
                updateZoneIcons();
            }

        });
        l.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
                dragStart = l.getLocation();
                mouseStart = e.getLocationOnScreen();
                setCurrentPosition(l.getPosition());
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                setCurrentPosition(l.getPosition());
                super.mouseReleased(e);
            }
        });
        l.setVisible(true);
        return l;
    }

    /**
     * New location = label start + mouse delta + 15 on each axis. For example, a start of (100,50)
     * and a mouse move from (400,300) to (410,295) give (125,60). The label's location is what
     * gets converted to geo.
     */
    private GeoPosition moveIcon(MouseEvent e, JGeoLabel l) {
        Point newLocation = new Point(dragStart);
        Point now = e.getLocationOnScreen();
        newLocation.translate((int)(now.getX() - mouseStart.getX()+15),
                  (int)(now.getY() - mouseStart.getY())+15);
        l.setLocation(newLocation);

        GeoPosition geo = pixelToGeo.apply(newLocation);
        l.setPosition(geo);
        return geo;
    }

    public void setPixelToGeo(Function<Point2D, GeoPosition> pixelToGeo) {
        this.pixelToGeo = pixelToGeo;
    }

    /**
     * Arrays.asList wraps the array as a fixed-size list. The map is repainted only when the zone
     * is a GeoZone.
     */
    private void updateZonePoints() {
        var zoneValue = getZone();

        if (zoneValue instanceof GeoZone gz)
            gz.setPoints(Arrays.asList(editable));
        else
            return;
        mapViewer.repaint();
    }
    private void updateZoneIcons() {
        getZone().setIcons(Arrays.asList(icons));
        mapViewer.repaint();
    }

    /**
     * Replaces the array without rebuilding labels; getEditLabels rebuilds them only if the counts
     * differ.
     */
    public void setPoints(List<GeoPosition> points) {
        editable = points.toArray( new GeoPosition[0] );
        updateZonePoints();
    }
    public void setIcons(List<GeoPosition> points) {
        icons = points.toArray( new GeoPosition[0] );
        updateZoneIcons();
    }

    /**
     * Appends the new vertex at findCenter(), so 4 vertices become 5 with the new one at index 4.
     * The labels are then rebuilt and the new vertex is selected.
     */
    public void addPoint() {
        int sz = editable.length;
        GeoPosition c = findCenter();
        editable = Arrays.copyOf(editable, sz+1);
        editable[sz] = c;

        updateZonePoints();

        onTimer();
        generateLabels();

        setCurrentPosition(editable[sz]);
    }
    /**
     * Same steps as addPoint, but for icons.
     */
    public void addIcon() {
        int sz = icons.length;
        icons = Arrays.copyOf(icons, sz+1);
        icons[sz] = findCenter();

        updateZoneIcons();

        onTimer();
        generateLabels();
        setCurrentPosition(icons[sz]);
    }

    private GeoPosition findCenter() {
        if( center != null ) return center;
        return GeoTools.findCenter(editable);
    }

    protected void setZoneCenter() {
        setPosition( findCenter() );
    }

    /**
     * Returns false when nothing is selected, when 3 or fewer vertices remain (this keeps a
     * polygon), or when the selection is not found by identity. For example, with sz=5 and pos=1,
     * elements 2..4 shift to 1..3 and the array is cut to 4.
     */
    public boolean delCurrentPoint() {
        if( currentPoint == null) return false;

        int sz = editable.length;
        if( sz <= 3 ) return false;

        int pos = -1;
        for (int i = 0; i < sz; i++) {
            if( currentPoint == editable[i] ) {
                pos = i;
                break;
            }
        }
        if( pos < 0 ) return false;

        System.arraycopy(editable, pos+1, editable, pos, sz-pos-1);
        editable = Arrays.copyOf(editable, sz-1);

        updateZonePoints();
        onTimer();
        generateLabels();
        return true;
    }

    /**
     * Unlike vertices, icons have no minimum count, so the last one can be removed.
     */
    public boolean delCurrentIcon() {
        if( currentIcon == null) return false;

        int sz = icons.length;
        int pos = -1;
        for (int i = 0; i < sz; i++) {
            if( currentIcon == icons[i] ) {
                pos = i;
                break;
            }
        }
        if( pos < 0 ) return false;

        System.arraycopy(icons, pos+1, icons, pos, sz-pos-1);
        icons = Arrays.copyOf(icons, sz-1);

        updateZoneIcons();
        onTimer();
        generateLabels();
        return true;
    }

    /**
     * Needs labels to be built already. Labels are matched by position equality. A matching vertex
     * label (idle or moving) gets the selected icon and sets currentPoint; a matching icon label
     * sets currentIcon. Every other label is reset to its unselected icon.
     */
    public void setCurrentPosition(GeoPosition position) {
        for (JGeoLabel l : labels) {
            boolean isCurr = l.getPosition().equals(position);

            Icon icon = l.getIcon();
            if( isCurr ) {
                if( icon.equals(idleIcon) || icon.equals(moveIcon) ) {
                    l.setIcon(currIcon);
                    currentPoint = position;
                    currentIcon = null;
                } else if( icon.equals(iconLabel) ) {
                    l.setIcon(currIconLabel);
                    currentIcon = position;
                    currentPoint = null;
                }
            } else {
                if( icon.equals(currIcon) || icon.equals(moveIcon)) {
                    l.setIcon(idleIcon);
                } else if( icon.equals(currIconLabel) ) {
                    l.setIcon(iconLabel);
                }
            }
        }
        mapViewer.revalidate();
        mapViewer.repaint();
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) {

        // Refreshes the labels and centers each one on its projected pixel. After that only the
        // polygon is drawn, because the labels themselves show the vertices and icons.
        var els = getEditLabels();

        // Set up move callback
        setPixelToGeo(c::pixToGeo);

        // Convert geo coords to pixels
        for (JGeoLabel el : els) {
            GeoPosition pos = el.getPosition();

            Point2D point = c.geoToPix(pos);
            el.setCenterLocation(point);
        }

        int xPoints[];
        int yPoints[];


            // Reads the vertices back from the zone, not from the editable array.
            AbstractTriggerGeoZone gz = getZone();
            List<? extends GeoPosition> points = gz.getPoints();

            int np = points.size();
            xPoints = new int[np];
            yPoints = new int[np];

            int i = 0;
            for (GeoPosition p : points) {
                Point2D pp = c.geoToPix(p);
                xPoints[i] = (int) pp.getX();
                yPoints[i] = (int) pp.getY();
                i++;
            }

            if (getZone().isFilledPolygon()) {
                g.setColor(getZone().getColor());
                g.fillPolygon(xPoints, yPoints, np);
            }

            // The contour is drawn after the fill, so it stays visible over it.
            if( getZone().isPaintContour() ) {
                g.setColor(getZone().getContourColor());
                g.setStroke(new BasicStroke(getZone().getContourThickness()));
                g.drawPolygon(xPoints, yPoints, np);
            }

    }

    /**
     * Passing null brings back the computed vertex center.
     */
    public void setCenter(GeoPosition center) {
        this.center = center;
    }
}
