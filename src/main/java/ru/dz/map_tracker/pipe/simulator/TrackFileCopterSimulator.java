/*
 * Runs a track-file player as a simulator. In master mode start() creates a TrackFileCopterFeeder
 * for the chosen CSV file and adds it to the global pipe, and stop() shuts it down. The configured
 * position, the file name and the base fields all count in equality and the hash.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IAbstractRadarState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class TrackFileCopterSimulator extends AbstractSimulator
{
    private GeoPosition position; // the simulator's place, not the track's start
    /**
     * Plays the track file pathFileName, started by start().
     */
    private TrackFileCopterFeeder feeder;

    private File pathFileName;


    public static String getInstanceTypeName() { return "Плеер трека"; }

    @Override
    public void editUI(Runnable onUpdate) {
        new TrackFileCopterSimulatorConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new TrackFileCopterSimulatorConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public void initDefaults() {
        setName("Новый маршрутный симулятор квадрокоптера");
        setPosition(GlobalState.getMapCenter());
    }

    @Override
    public void start()
    {
        // Outside master mode start() returns before the base start, so nothing runs.
        if( ! isMasterMode() ) return;

        super.start();

        // Stops any feeder left from an earlier start, so a restart plays the file again from its
        // first line with a single feeder.
        stopFeeder();

        // Without a file the base start has already run, but no feeder is created.
        if( pathFileName == null ) return;

        try {
            // The constructor opens the file at once, so a missing file is caught here. It is
            // logged, and start() returns with no feeder.
            feeder = new TrackFileCopterFeeder(pathFileName);
        } catch (FileNotFoundException e) {
            ErrorLogDialog.addException(e);
            return;
        }
        GlobalState.getPipe().addFeeder(feeder);    }

    @Override
    public void stop()
    {
        // The feeder is shut down before the base stop runs.
        stopFeeder();
        super.stop();
    }

    private void stopFeeder() {
        if(feeder != null) {
            feeder.shutDown();
            feeder = null;
        }
    }


    @Override
    public IAbstractRadarState getState()
    {
        // This simulator has no radar state and no info panel, so both getters return null.
        return null;
    }

    @Override
    public AbstractInfoPanel getInfoPanel(MapFrame mf) {
        return null;
    }


    public void setPosition(GeoPosition pos) { position = pos; }
    @Override public GeoPosition getPosition() { return position; }


    @Override public String toString() { return getName(); }

    public void setPathFileName(File fileName) {     pathFileName = fileName;   }
    public File getPathFileName() {    return pathFileName; }

    @Override
    public void openDetailedView() {
        // No view dialog
    }

    /**
     * Equality also compares the position and the file name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TrackFileCopterSimulator that = (TrackFileCopterSimulator) o;
        return Objects.equals(position, that.position) && Objects.equals(pathFileName, that.pathFileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), position, pathFileName);
    }
}
