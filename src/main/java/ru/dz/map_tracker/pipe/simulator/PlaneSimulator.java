/*
 * Runs a simulated plane as a radar target. start() puts a RandomPlaneFeeder into the global pipe
 * at the configured position, and stop() shuts it down. The feeder reference is the only runtime
 * state, while position is the configured place and also counts in equality and the hash.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IAbstractRadarState;

public class PlaneSimulator extends AbstractSimulator
{
    private GeoPosition position;

    private RandomPlaneFeeder feeder;

    public static String getInstanceTypeName() { return "Симулятор самолёта"; }

    @Override
    public void editUI(Runnable onUpdate) {
        new PlaneSimulatorConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new PlaneSimulatorConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public void initDefaults() {
        setName("Новый " + getInstanceTypeName());
        setPosition(GlobalState.getMapCenter());
    }

    @Override
    public void start()
    {
        super.start();

        // Stops any feeder left from an earlier start, so a restart does not leave two feeders in
        // the pipe.
        stopFeeder();

        // The feeder gets the position held at this moment, so a later setPosition takes effect
        // only on the next start.
        feeder = new RandomPlaneFeeder(position);
        GlobalState.getPipe().addFeeder(feeder);
    }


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

    @Override
    public void openDetailedView() {
        // No view dialog
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PlaneSimulator that = (PlaneSimulator) o;
        return Objects.equals(position, that.position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), position);
    }
}
