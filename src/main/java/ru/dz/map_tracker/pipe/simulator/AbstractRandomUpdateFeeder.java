package ru.dz.map_tracker.pipe.simulator;

import java.time.Instant;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.pipe.AbstractUpdateFeeder;
import ru.dz.map_tracker.radar.ITargetCorrection;

/**
 * Creates random target updates.
 *
 */
public abstract class AbstractRandomUpdateFeeder extends AbstractUpdateFeeder {

    protected GeoPosition point;
    protected TargetUpdateBuilder<?> ref;
	/**
	 * Shared by all subclasses and never reset, so each feeder instance gets a distinct target
	 * number, starting at 70.
	 */
	private static int idCounter = 70;
    private final GeoPosition startPoint;
    private final String type;

    /**
     * Generate positions from given start point.
	 * @param startPoint initial position
     * @param typeName device type used in the generated target ids
     */
    protected AbstractRandomUpdateFeeder(GeoPosition startPoint, String typeName)
    {
		this.startPoint = startPoint;
        point = startPoint;
        type = typeName;
        generateReference();
    }

    /**
     * Replaces ref with a fresh builder under a new target id; the old builder's position, time
     * and id are discarded.
     */
    protected void generateReference() {
		ref = new TargetUpdateBuilder<>(new TargetId(new DeviceId(type, 0), idCounter++), ITargetCorrection.getNullCorrection()
			).setHeight(100.0).setSpeed(Speed.fromMetersPerSecond(0.0)).setDirection(Azimuth.fromRadians(0.0));
	}

    private static final double SHIFT = 0.001;

    /**
     * Uniform value in [-SHIFT, SHIFT), e.g. random 0.75 gives 0.75*0.002-0.001 = 0.0005 degrees.
     */
    protected double randomShift() {
		// -SHIFT..SHIFT
		return Math.random()*SHIFT*2-SHIFT;
    }

	@Override
	protected void start() {}

	@Override
	protected void stop() {} // nothing

	/**
	 * Instead of disconnecting the feeder, the global simulator enable flag is checked.
	 *
	 * @return next update, or null if the simulator is disabled
	 */
	public final TargetUpdate<?> getUpdate()
    {
        // Paces the feeder to at most one update per 100 ms; an interrupt just shortens the wait
        // and is otherwise ignored.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {}

		// Checked after the sleep so a disabled simulator still throttles callers instead of
		// spinning on null results.
		if( ! SavedState.get().enableSimulator )
			return null;

        // Position must be moved before it is copied into the builder, or the update would carry
        // the previous step.
        updateSelf();
        if( point == null )
            return null;

        ref.setTime(Instant.now());
        ref.setPosition(point);

		return ref.build();
    }

    /**
     * Make a random shift of the current position
     */
	protected abstract void updateSelf();

	public GeoPosition getStartPoint() {
		return startPoint;
	}

}
