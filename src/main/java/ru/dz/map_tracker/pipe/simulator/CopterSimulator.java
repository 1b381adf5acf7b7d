/*
 * Single-copter simulator: it stores a start position, edited through CopterSimulatorConfigDialog,
 * and on start wraps it in a RandomCopterFeeder that it registers with the global data pipe. stop
 * shuts that feeder down before clearing the running flag. Each start first discards the feeder
 * from an earlier start.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IAbstractRadarState;

/**
 * This is generator of the track on the map. The resulting IUpdate objects
 * ends with radar linking and pushing target to a map.
 *
 *
 */
public class CopterSimulator extends AbstractSimulator {

	private GeoPosition position;
	private RandomCopterFeeder feeder;

	public static String getInstanceTypeName()
	{
		return "Симулятор коптера";
	}

	@Override
	public void editUI(Runnable onUpdate) {
		new CopterSimulatorConfigDialog(GlobalState.getMf(), this, onUpdate);
	}

	@Override
	public void viewUI()
	{
		new CopterSimulatorConfigDialog(GlobalState.getMf(), this, false, null);
	}

	@Override
	public void initDefaults() {
		setName( "Новый симулятор квадрокоптера" );
		// A new simulator starts at the current map center.
		setPosition( GlobalState.getMapCenter() );
	}

	@Override
	public void start() {
		super.start(); // both simulator and AbstractSimulator, need to call explicitly
		// Shuts down any feeder from an earlier start, so repeated starts don't leave two feeders
		// producing positions.
		stopFeeder();
		// The feeder is built from the position held now, so a later setPosition takes effect only
		// on the next start.
		feeder = new RandomCopterFeeder(position);
		GlobalState.getPipe().addFeeder(feeder);
	}

	@Override
	public void stop() {
		stopFeeder();
		super.stop(); // both simulator and AbstractSimulator, need to call explicitly
	}

	private void stopFeeder() {
		if(feeder != null) {
			feeder.shutDown();
			feeder = null;
		}
	}

	@Override
	public IAbstractRadarState getState() {
		return null;
	}

	@Override
	public AbstractInfoPanel getInfoPanel(MapFrame mf) {
		return null;
	}

	@Override
	public void openDetailedView() {

	}

	public void setPosition(GeoPosition pos)
	{
		position = pos;
	}

	public GeoPosition getPosition() {
		return position;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		CopterSimulator that = (CopterSimulator) o;
		// Equality adds the start position to the base fields.
		return Objects.equals(position, that.position);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), position);
	}

	@Override
	public String toString() {
		return getName();
	}
}
