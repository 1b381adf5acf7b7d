/*
 * Helicopter simulator driven by a list of waypoints edited in HeliSimulatorConfigDialog. start
 * copies the current list into an array and hands it to a new RandomHeliFeeder, which it registers
 * with the global data pipe. stop shuts that feeder down before clearing the running flag. Changes
 * to the list reach a feeder only on the next start.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.util.ArrayList;
import java.util.List;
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
public class HeliSimulator extends AbstractSimulator {

	public static String getInstanceTypeName()
	{
		return "Симулятор вертолёта";
	}

	private RandomHeliFeeder feeder;


    List<GeoPositionItem> coordinatesList = new ArrayList<>();

    @Override
	public void editUI(Runnable onUpdate) {
		new HeliSimulatorConfigDialog(GlobalState.getMf(), this, onUpdate);
	}
	
	@Override
	public void viewUI()
	{
		new HeliSimulatorConfigDialog(GlobalState.getMf(), this, false, null);
	}

	@Override
	public void initDefaults() {
		setName( "Новый симулятор вертолёта" );
		GeoPositionItem p = new GeoPositionItem();
		p.setPosition( GlobalState.getMapCenter() );
		// A new simulator gets a single waypoint at the map center.
		coordinatesList.add(p);
	}

	@Override
	public void start() {
		super.start(); // both simulator and AbstractSimulator, need to call explicitly
		// Shuts down any feeder from an earlier start, so repeated starts don't leave two feeders
		// producing positions.
		stopFeeder();
		// A snapshot of the waypoints in list order; an empty list yields an empty array.
		GeoPosition[] a = new GeoPosition[coordinatesList.size()];
		int pos = 0;
		for (GeoPositionItem c : coordinatesList) {
			a[pos++] = c.getPosition();
		}
		feeder = new RandomHeliFeeder(a);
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
	public GeoPosition getPosition() {
		// Returns the first waypoint; on an empty list get(0) throws IndexOutOfBoundsException, so
		// it needs at least the point initDefaults adds.
		return coordinatesList.get(0).getPosition();
	}

	@Override
	public String toString() {
		return getName();
	}

	public List<GeoPositionItem> getCoordinatesList() {
		return coordinatesList;
	}

	public void setCoordinatesList(List<GeoPositionItem> coordinatesList) {
		// Replaces the list reference only; a running feeder keeps the array it was built with.
		this.coordinatesList = coordinatesList;
	}

	@Override
	public void openDetailedView() {

	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		HeliSimulator that = (HeliSimulator) o;
		// Equality adds the waypoint list to the base fields.
		return Objects.equals(coordinatesList, that.coordinatesList);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), coordinatesList);
	}
}
