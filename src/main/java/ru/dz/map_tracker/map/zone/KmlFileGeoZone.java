/*
 * A zone whose vertices come from a KML file, which is loaded when the path is set. If the file
 * was never set or failed to load, getPoints returns a shared empty list. The copy constructor and
 * assignFrom share the same KmlFile instance rather than reloading it.
 */
package ru.dz.map_tracker.map.zone;

import java.util.ArrayList;
import java.util.List;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.impex.KmlFile;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;

public class KmlFileGeoZone extends AbstractTriggerGeoZone {
    private String filePath;

    private KmlFile kmlFile;

    public static String getInstanceTypeName() {return "KML-Геозона";}

    public KmlFileGeoZone(KmlFileGeoZone gz) {
        // Only name, color, fill flag and relevance are passed to the parent here.
        super(gz.getName(),gz.getColor(), gz.isFilledPolygon(), gz.getRelevance());
        filePath = gz.filePath;
        kmlFile = gz.kmlFile;
    }

    public KmlFileGeoZone() {
    }

    @Override
    public void initDefaults() {
    }

    public void assignFrom(KmlFileGeoZone gz) {
        super.assignFrom(gz);
        filePath = gz.filePath;
        kmlFile = gz.kmlFile;
    }

    /**
     * Shared by every instance that has no loaded file.
     */
    private static List<GeoPosition> empty = new ArrayList<>();

    @Override
    public List<? extends GeoPosition> getPoints() {
        return kmlFile == null ? empty : kmlFile.getPoints();
    }

    /**
     * A null path is reported as an empty string.
     */
    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    /**
     * The path is stored even if loading fails; any Throwable leaves kmlFile null, so the zone
     * then has no vertices.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        try {
            kmlFile = new KmlFile(filePath);
        } catch (Throwable ignore) {
            kmlFile = null;
        }
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new ZoneConfigDialog(GlobalState.getMf(),onUpdate,this);
    }
    @Override
    public void viewUI() {
        // This zone type has no view mode, so an error dialog is shown instead.
        new SimpleErrorDialog(GlobalState.getMf(), "Нет режима просмотра", "Ошибка");
    }
}
