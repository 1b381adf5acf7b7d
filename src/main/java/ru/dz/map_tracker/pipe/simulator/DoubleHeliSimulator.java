/*
 * Simulator that flies one helicopter path and reports it as two targets, one under its own device
 * id and one under a "dup."-prefixed device id. A timer calls nextStep once a second. Each step
 * takes the next path point and height, jitters both separately for each copy, stamps both copies
 * with the same time and sends them straight to the global data pipe. Each copy is dropped on its
 * own with a one-in-eight chance. The path is reloaded from the coordinate list only when the edit
 * dialog's update callback runs.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.pipe.DataPipeLine;
import ru.dz.map_tracker.radar.IAbstractRadarState;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;

/**
 * This is generator of the track on the map. The resulting IUpdate objects
 * ends with radar linking and pushing target to a map.
 *
 *
 */
public class DoubleHeliSimulator extends AbstractSimulator {

	public static String getInstanceTypeName()
	{
		return "Симулятор дубль вертолёта";
	}

	private RandomHeliPathGenerator path;
	private final RandomHeightGenerator height = new RandomHeightGenerator(10, 1000, 7);
	private final TargetUpdateBuilder ref1;
	private final TargetUpdateBuilder ref2;
	private static final long DELAY = 1000; // ms

	/**
	 * The static counter is shared by all instances; both targets of one simulator get the same
	 * number, and it advances once per simulator.
	 */
	private static int idCounter = 1;
	private final double MaxHeightShift = 10;
	private final double MaxGeoShift = 0.004; // degrees
	private Timer t;


    public DoubleHeliSimulator() {
		path = new RandomHeliPathGenerator();

		DeviceId d1 = getMasterId();
		TargetId id1 = new TargetId(d1,idCounter);
		ref1 = new TargetUpdateBuilder<>(id1, ITargetCorrection.nullCorrection)
				.setSpeed(Speed.fromMetersPerSecond(0))
				.setDirection(Azimuth.NORTH)
				.setType(TargetTypes.TARGET_TYPE_HELICOPTER);

		// The copy's device id is derived from the master's local id, so copies of different
		// simulators get different device ids.
		DeviceId d2 = new DeviceId("dup."+d1.getLocalId());
		TargetId id2 = new TargetId(d2, idCounter);
		ref2 = new TargetUpdateBuilder<>(id2, ITargetCorrection.nullCorrection)
				.setSpeed(Speed.fromMetersPerSecond(0))
				.setDirection(Azimuth.NORTH)
				.setType(TargetTypes.TARGET_TYPE_HELICOPTER);

		idCounter++;
    }

	@Override
	public void start() {
		super.start();
		stopTimer();
		// A cancelled timer cannot be scheduled again, so each start makes a new one.
		t = new Timer();
		// The first step runs after one DELAY and then every 1000 ms, on the Timer's own
		// background thread.
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				nextStep();
			}
		}, DELAY, DELAY);
	}

	@Override
	public void stop() {
		stopTimer();
		super.stop();
	}

	private void stopTimer() {
		// Cancelling a timer that is already cancelled has no effect, and start replaces the old
		// timer anyway.
		if( t != null )
			t.cancel();
	}

	private void nextStep() {
		// Checked on every tick, so switching the simulator off globally pauses output while the
		// timer keeps running.
		if( ! SavedState.get().enableSimulator )
			return;

		if( path.isEmpty() ) return;
		GeoPosition pos = path.getNextStep();
		double h = height.getNext();

		// Both copies share the base height and add independent offsets in [-5, 5); for example h
		// = 300 and an offset of 2.4 give 302.4, which is then cast to float.
		ref1.setHeight( (float) (h + randomHeightShift()) );
		ref2.setHeight( (float) (h + randomHeightShift()) );

		ref1.setPosition( randomPosShift(pos) );
		ref2.setPosition( randomPosShift(pos) );

		Instant now = Instant.now();
		ref1.setTime(now);
		ref2.setTime(now);

		DataPipeLine p = GlobalState.getPipe();
		// With no pipe the builders are already updated but nothing is sent, and that step is
		// lost.
		if( p == null ) return;

		// The two draws are independent, so either copy, both or neither may be dropped on a tick;
		// both are dropped with chance 1/64.
		if( ! skipSome() )
		{
			p.acceptInput(ref1.build());
		}

		if( ! skipSome() )
		{
			p.acceptInput(ref2.build());
		}

	}

	private GeoPosition randomPosShift(GeoPosition pos)
	{
		return new GeoPosition(
				pos.getLatitude() + randomGeoShift(),
				pos.getLongitude() + randomGeoShift()
				);
	}


	double randomHeightShift()
	{
		// Math.random() is in [0, 1), so random*10 - 5 lies in [-5, 5).
		return Math.random()*MaxHeightShift-MaxHeightShift/2;
	}

	double randomGeoShift()
	{
		// Same form with 0.004: for example random 0.75 gives 0.003 - 0.002 = 0.001 degrees.
		return Math.random()*MaxGeoShift-MaxGeoShift/2;
	}

	/**
	 *
	 * @return true with 1/8 chance
 	 */
	private boolean skipSome() {
		return chanceOneof(8);
	}



	private static boolean chanceOneof(int n) {
		// random*n is below 1 exactly when random < 1/n; for n = 8 a random value of 0.1 gives
		// 0.8, so the result is true.
		if( Math.random()*n < 1.0 ) return true;
		return false;
	}

	@Override
	public GeoPosition getPosition() {
		// Reports the path's first point, so the path must hold at least one point.
		return path.getPoints()[0];
	}

	private void onUpdate()
	{
		System.out.println("DSIM UPD "+coordinatesList);
    	// Replaces the generator's points with the current coordinate list.
    	path.load(coordinatesList);
    }

    
    @Override
	public void editUI(Runnable onUpdate) {
		// The wrapped callback runs the caller's update first and then reloads the path, so an
		// edited route reaches the generator; viewUI passes no callback, so viewing never reloads
		// it.
		new DoubleHeliSimulatorConfigDialog(GlobalState.getMf(), this, () -> {onUpdate.run(); onUpdate();});
	}

	@Override
	public void viewUI()
	{
		new DoubleHeliSimulatorConfigDialog(GlobalState.getMf(), this, false, null);
	}

	@Override
	public void initDefaults() {
		setName( "Новый симулятор дубль вертолёта" );
		GeoPositionItem e = new GeoPositionItem();
		e.setPosition( GlobalState.getMapCenter() );
		// A new simulator gets a single waypoint at the map center.
		coordinatesList.add(e);
	}


	@Override
	public IAbstractRadarState getState() {
		return null;
	}
	
	@Override
	public AbstractInfoPanel getInfoPanel(MapFrame mf) {
		return null;
	}

	private List<GeoPositionItem> coordinatesList = new ArrayList<>();

	public List<GeoPositionItem> getCoordinatesList() {
		return coordinatesList;
	}

	public void setCoordinatesList(List<GeoPositionItem> coordinatesList) {
		this.coordinatesList = coordinatesList;
	}

	@Override
	public String toString() {
		return getName();
	}

	public RandomHeliPathGenerator getPath() {
		return path;
	}

	public void setPath(RandomHeliPathGenerator path) {
		this.path = path;
	}

	@Override
	public void openDetailedView() {

	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		DoubleHeliSimulator that = (DoubleHeliSimulator) o;
		// Equality uses the coordinate list and not the path generator.
		return Objects.equals(coordinatesList, that.coordinatesList);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), coordinatesList);
	}
}
