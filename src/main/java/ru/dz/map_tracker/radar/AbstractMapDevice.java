/*
 * Base for devices drawn on the map. It adds a geographic position, a waypoint UI object built on
 * first use, and the colors, thicknesses and on/off flags for painting the device in its active
 * and disabled states. Every paint setting starts from a public DEFAULT_ constant and is read and
 * written through plain getters and setters. The subclass builds the waypoint in
 * createMapUiDelegate, which getWaypoint calls under a dedicated lock. equals and hashCode add the
 * position to the AbstractDevice comparison, and toString builds a fixed-width line with status
 * mark, name, and either place or coordinates.
 */
package ru.dz.map_tracker.radar;

import java.awt.Color;
import java.beans.Transient;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.AbstractWaypoint;

/** Device displayed on the map, with a lazily created UI delegate. */
public abstract class AbstractMapDevice extends AbstractDevice {
    // active type settings defaults
    public static final Color DEFAULT_ACTIVE_FILL_COLOR = new Color(0.2f, 0.5f, 0.2f, 0.5f);
    public static final Color DEFAULT_ACTIVE_CONTOUR_COLOR = new Color(0, 128, 0);
    public static final Color DEFAULT_ACTIVE_SUPRESSION_CONTOUR_COLOR = new Color(0, 128, 0);
    /**
     * An integer alpha of 116 out of 255 makes the suppression fill a little under half opaque.
     */
    public static final Color DEFAULT_ACTIVE_SUPRESSION_FILL_COLOR = new Color(229, 105, 105, 116);
    public static final Color DEFAULT_ACTIVE_TARGET_FILL_COLOR = new Color(0.2f, 0.2f, 0.9f, 0.7f);

    // disabled type settings
    public static final Color DEFAULT_DISABLE_FILL_COLOR = new Color(0.2f, 0.2f, 0.2f, 0.13f);
    public static final Color DEFAULT_DISABLE_CONTOUR_COLOR = new Color(128, 128, 128);

    /**
     * DEFAULT_FILL_COLOR seeds both fillActiveColor and fillDisableColor, and DEFAULT_DRAW_CONTOUR
     * seeds both paintActiveContour and paintDisableContour, so changing one of these constants
     * changes the default for both states.
     */
    public static final boolean DEFAULT_FILL_COLOR = true;
    public static final boolean DEFAULT_DRAW_CONTOUR = false;
    public static final int DEFAULT_CONTOUR_THICKNESS = 2;
    public static final boolean DEFAULT_DRAW_SUPRESSION_CONTOUR = true;
    public static final int DEFAULT_SUPRESSION_CONTOUR_THICKNESS = 2;
    public static final boolean DEFAULT_ACTIVE_SUPPRESSION_FILL_ENABLED = true;
    public static final boolean DEFAULT_ACTIVE_TARGET_FILL_ENABLED = true;

    /**
     * Stays null until the constructor or setPosition sets it; while it is null, toString prints
     * 0.0 for both coordinates.
     */
    private GeoPosition position = null;

    /**
     * The transient modifier leaves it out of serialization, and when it is null, getWaypoint
     * builds it again.
     */
    private transient AbstractWaypoint mapUiDelegate;
    /**
     * Only getWaypoint holds this monitor; getMapUiDelegate and setMapUiDelegate touch the field
     * directly. getMapUiDelegateLock hands the monitor out so other code can synchronize on the
     * same object.
     */
    private final transient Object mapUiDelegateLock = new Object();

    // Active fill
    private boolean fillActiveColor = DEFAULT_FILL_COLOR;
    private Color activeFillColor = DEFAULT_ACTIVE_FILL_COLOR;
    // Contour
    private boolean paintActiveContour = DEFAULT_DRAW_CONTOUR;
    private Color activeContourColor = DEFAULT_ACTIVE_CONTOUR_COLOR;
    private int activeContourThickness = DEFAULT_CONTOUR_THICKNESS;

    // Suppression area:
    private boolean paintActiveSuppressionContour = DEFAULT_DRAW_SUPRESSION_CONTOUR;
    private Color activeSuppressionContourColor = DEFAULT_ACTIVE_SUPRESSION_CONTOUR_COLOR;
    private int activeSuppressionContourThickness = DEFAULT_SUPRESSION_CONTOUR_THICKNESS;

    private boolean activeSuppressionFillEnabled = DEFAULT_ACTIVE_SUPPRESSION_FILL_ENABLED;
    private Color activeSuppressionFillColor = DEFAULT_ACTIVE_SUPRESSION_FILL_COLOR;

    private boolean activeTargetFillEnabled = DEFAULT_ACTIVE_TARGET_FILL_ENABLED;
    private Color activeTargetFillColor = DEFAULT_ACTIVE_TARGET_FILL_COLOR;

    private boolean fillDisableColor = DEFAULT_FILL_COLOR;
    private Color disableFillColor = DEFAULT_DISABLE_FILL_COLOR;

    private boolean paintDisableContour = DEFAULT_DRAW_CONTOUR;
    private Color disableContourColor = DEFAULT_DISABLE_CONTOUR_COLOR;
    private int disableContourThickness = DEFAULT_CONTOUR_THICKNESS;

    /** default constructor for deserialization */
    public AbstractMapDevice() {}

    public AbstractMapDevice(GeoPosition position) {
        this.position = position;
    }

    /** Creates the UI delegate lazily on first request */
    public AbstractWaypoint getWaypoint() {
        // The null check and the creation run under one lock, so concurrent first calls get the
        // same delegate and createMapUiDelegate runs once. If it returns null, the next call tries
        // again.
        synchronized (mapUiDelegateLock) {
            if (mapUiDelegate == null) {
                mapUiDelegate = createMapUiDelegate();
            }
            return mapUiDelegate;
        }
    }

    /**
     * Called with mapUiDelegateLock held, and from getWaypoint only.
     */
    protected abstract AbstractWaypoint createMapUiDelegate();

    @Override
    public GeoPosition getPosition() {
        return position;
    }

    public void setPosition(GeoPosition coordinate) {
        this.position = coordinate;
    }

    public Color getActiveFillColor() {
        return activeFillColor;
    }

    public void setActiveFillColor(Color activeFillColor) {
        this.activeFillColor = activeFillColor;
    }

    public Color getActiveContourColor() {
        return activeContourColor;
    }

    public void setActiveContourColor(Color activeContourColor) {
        this.activeContourColor = activeContourColor;
    }

    public int getActiveContourThickness() {
        return activeContourThickness;
    }

    public void setActiveContourThickness(int activeContourThickness) {
        this.activeContourThickness = activeContourThickness;
    }

    public Color getActiveSuppressionContourColor() {
        return activeSuppressionContourColor;
    }

    public void setActiveSuppressionContourColor(Color activeSuppressionContourColor) {
        this.activeSuppressionContourColor = activeSuppressionContourColor;
    }

    public int getActiveSuppressionContourThickness() {
        return activeSuppressionContourThickness;
    }

    public void setActiveSuppressionContourThickness(int activeSuppressionContourThickness) {
        this.activeSuppressionContourThickness = activeSuppressionContourThickness;
    }

    public Color getActiveSuppressionFillColor() {
        return activeSuppressionFillColor;
    }

    public void setActiveSuppressionFillColor(Color activeSuppressionFillColor) {
        this.activeSuppressionFillColor = activeSuppressionFillColor;
    }

    public boolean isActiveSuppressionFillEnabled() {
        return activeSuppressionFillEnabled;
    }

    public void setActiveSuppressionFillEnabled(boolean activeSuppressionFillEnabled) {
        this.activeSuppressionFillEnabled = activeSuppressionFillEnabled;
    }

    public boolean isActiveTargetFillEnabled() {
        return activeTargetFillEnabled;
    }

    public void setActiveTargetFillEnabled(boolean activeTargetFillEnabled) {
        this.activeTargetFillEnabled = activeTargetFillEnabled;
    }

    public Color getActiveTargetFillColor() {
        return activeTargetFillColor;
    }

    public void setActiveTargetFillColor(Color activeTargetFillColor) {
        this.activeTargetFillColor = activeTargetFillColor;
    }

    public Color getDisableFillColor() {
        return disableFillColor;
    }

    public void setDisableFillColor(Color disableFillColor) {
        this.disableFillColor = disableFillColor;
    }

    public Color getDisableContourColor() {
        return disableContourColor;
    }

    public void setDisableContourColor(Color disableContourColor) {
        this.disableContourColor = disableContourColor;
    }

    public int getDisableContourThickness() {
        return disableContourThickness;
    }

    public void setDisableContourThickness(int disableContourThickness) {
        this.disableContourThickness = disableContourThickness;
    }

    @Transient
    public AbstractWaypoint getMapUiDelegate() {
        return mapUiDelegate;
    }

    /**
     * From then on getWaypoint returns the non-null value set here, without calling
     * createMapUiDelegate.
     */
    public void setMapUiDelegate(AbstractWaypoint mapUiDelegate) {
        this.mapUiDelegate = mapUiDelegate;
    }

    public Object getMapUiDelegateLock() {
        return mapUiDelegateLock;
    }

    public boolean isFillActiveColor() {
        return fillActiveColor;
    }

    public void setFillActiveColor(boolean fillActiveColor) {
        this.fillActiveColor = fillActiveColor;
    }

    public boolean isPaintActiveContour() {
        return paintActiveContour;
    }

    public void setPaintActiveContour(boolean paintActiveContour) {
        this.paintActiveContour = paintActiveContour;
    }

    public boolean isPaintActiveSuppressionContour() {
        return paintActiveSuppressionContour;
    }

    public void setPaintActiveSuppressionContour(boolean paintActiveSuppressionContour) {
        this.paintActiveSuppressionContour = paintActiveSuppressionContour;
    }

    public boolean isFillDisableColor() {
        return fillDisableColor;
    }

    public void setFillDisableColor(boolean fillDisableColor) {
        this.fillDisableColor = fillDisableColor;
    }

    public boolean isPaintDisableContour() {
        return paintDisableContour;
    }

    public void setPaintDisableContour(boolean paintDisableContour) {
        this.paintDisableContour = paintDisableContour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class match keeps equals symmetric between different subclasses. Only
        // AbstractDevice state and position count, not any paint setting.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AbstractMapDevice that = (AbstractMapDevice) o;
        return Objects.equals(position, that.position);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal devices share a hash.
        return Objects.hash(super.hashCode(), position);
    }

    @Override
    public String toString() {
        // An offline device gets '!' in the first column, an online one a space.
        char errorc = isOnline() ? ' ' : '!';
        String place = getPlace();
        // With no place text, the coordinates take its column, and a null position prints as
        // 0.000000 0.000000.
        if(place == null || place.isEmpty()) {
            double lat = 0.0;
            double lon = 0.0;
            if(getPosition() != null) {
                lat = getPosition().getLatitude();
                lon = getPosition().getLongitude();
            }
            // The custom look widens the name column from 13 to 20 characters. %-13.13s pads a
            // short name with spaces and cuts a long one, so an online device named R1 with no
            // place or position prints, in the default look, as two spaces, R1 padded to 13, then
            // "| 0.000000  0.000000#" and the status.
            if(GlobalState.get().isCustomLook())
                return String.format("%c %-20.20s|%9.6f %9.6f#%s",
                        errorc, getName(), lat, lon, getStatus());
            else
                return String.format("%c %-13.13s|%9.6f %9.6f#%s",
                        errorc, getName(), lat, lon, getStatus());
        } else {
            // The place column is 19 characters in both looks, padded or cut in the same way as
            // the name.
            if(GlobalState.get().isCustomLook())
                return String.format("%c %-20.20s|%-19.19s#%s",
                        errorc, getName(), place, getStatus());
            else
                return String.format("%c %-13.13s|%-19.19s#%s",
                        errorc, getName(), place, getStatus());
        }
    }
}
