/*
 * Each update sets the target position from the next line of the track file. At end of file, or on
 * a bad line, the point becomes null and the feeder pauses for one second.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * TrackFileCopterFeeder
 *
 * Plays .csv track file with copter coordinates.
 * Loops in endless cycle, re-opening file after EOF.
 *
 */
public class TrackFileCopterFeeder extends AbstractRandomUpdateFeeder
{
    private final File trackCsv;
    private BufferedReader br;

    public TrackFileCopterFeeder(File trackCsv)
            throws FileNotFoundException
    {
        super(new GeoPosition(0,0),"#C");
        this.trackCsv = trackCsv;

        ref.setType(TargetTypes.TARGET_TYPE_QUADROCOPTER);
        openTrack();
    }

    @Override
    public void updateSelf() {
        try {
            point = getNextRecord();
        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
            point = null;
        }

        if(point == null)
        {
            Main.sleep(1000);
        }
    }

    private void openTrack() throws FileNotFoundException {
        br = new BufferedReader(new FileReader(trackCsv));
    }

    private GeoPosition getNextRecord() throws Throwable
    {
        if(br == null) return null;

        // At end of file it reopens the file and returns null for that update, so the next call
        // starts again from the first line.
        String line = br.readLine();
        if(line == null) {
            br.close();
            br = null;

            openTrack();
            return null;
        }

        // Only the first two comma-separated fields are read, as latitude and then longitude. A
        // line with fewer fields or with non-numbers throws, and updateSelf logs the error.
        String[] v = line.split(",");

        double lat = Double.parseDouble(v[0]);
        double lon = Double.parseDouble(v[1]);

        return new GeoPosition(lat, lon);
    }
}
