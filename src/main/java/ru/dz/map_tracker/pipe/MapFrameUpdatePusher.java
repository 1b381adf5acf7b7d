/*
 * Folds incoming target updates into the shared UiTargetsContainer and forwards each changed
 * target to the map frame when a UI exists. Each push records when the update's source device was
 * last heard, applies the update to the existing TargetState or creates one, checks it for
 * duplicates against all held states and runs the user script on it. A one-second timer, created
 * in start() and cancelled in stop(), drops targets silent for over five minutes, reruns the
 * script and regroups duplicates over a snapshot. stop() dereferences that timer, so start() must
 * run first.
 */
package ru.dz.map_tracker.pipe;

import com.codahale.metrics.Timer;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.script.StateScript;

/**
 * Принимает обновления и перекидывает их на MapFrame
 *
 */
public class MapFrameUpdatePusher extends AbstractUpdatePusher {
    private static final Logger log = Logger.getLogger(MapFrameUpdatePusher.class.getName());
    private static final long RATE = 1000; // 1 Hz
	private final Timer processQueue;
	private java.util.Timer onceASecond;
	private final UiTargetsContainer state;

	public MapFrameUpdatePusher( DataPipeLine pl, UiTargetsContainer state ) {
		processQueue = Main.getMetrics().timer("mainQueue.MapFrameUpdatePusher");
		this.state = state;
    }

	@Override
	protected void push(TargetUpdateContainer uc) {
		// The metric context times the state update and the UI forward together, and
		// try-with-resources closes it even if either throws.
		try(Timer.Context x = processQueue.time()) {
			updateCurrentState(uc);
			// In headless mode, or before the map frame exists, state is still updated but nothing
			// is drawn.
			if( !Main.isHeadless() && GlobalState.getMf() != null ) {
				final TargetState targetState = state.get(uc.getTargetId());
				if( targetState != null )
					GlobalState.getMf().updateTarget( targetState );
			}
		}
	}

	@Override
	protected void start() throws Exception {
		onceASecond = new java.util.Timer();
		var task = new TimerTask() {
			@Override
			public void run() {
				try {
					// Every Throwable is swallowed because an exception escaping a TimerTask would
					// cancel the java.util.Timer and end all later ticks.
					onTimer();
				} catch (Throwable ignored) {}
			}
		};
		// The first tick comes after RATE ms, then ticks repeat with a RATE ms delay between runs.
		onceASecond.schedule( task, RATE, RATE );
	}

	@Override
	protected void stop() {
		onceASecond.cancel();
		onceASecond = null;
	}

	/////////////////////////////////////////////////////////////
	/// TODO move stored Radar Updates in container class
	/////////////////////////////////////////////////////////////

	// TODO remove all this stuff
	@Deprecated(forRemoval = true)
    private final Map<DeviceId,Instant> radarUpdates = new HashMap<>();



	private synchronized void updateCurrentState(TargetUpdateContainer uc) {

		TargetId id = uc.getTargetId();
		radarUpdates.put( id.getSource(), Instant.now() );

		TargetState s = state.get(id);
		if( s != null)
			s.apply(uc);
		else if( !uc.getNewTargetUpdates().isEmpty() ) {
			s = new TargetState(uc);
			// Log the thing
			TargetEvent.makeBuilder(EventType.TargetAppeared)
					.setMessage("Новая цель")
					.with(uc.getNewTargetUpdates().iterator().next())
					.buildAndWrite();
			state.put( id, s );
		}
		final TargetState targetState = s;
		if( targetState != null) {
			// Duplicate matching runs while the container is held, so the set of states cannot
			// change during the scan.
			state.forValuesBlocking(ts -> TargetDuplicatesKiller.killDuplicates(targetState,ts));
			applyUserScript(List.of(s));
		}

	}

	protected void onTimer() {
		Collection<TargetState> valuesSnapshot = state.valuesSnapshot();
		cleanTooOld(valuesSnapshot);
		applyUserScript(valuesSnapshot);
		TargetDuplicatesKiller.killDuplicates(valuesSnapshot);
	}

	private static void applyUserScript(Collection<TargetState> targetStates) {
		if( SavedState.get().userScriptSettings.isUseScripts() ) {
			var ss = new StateScript( SavedState.get().userScriptSettings.getMainUserScriptSource() );
			ss.forStates(targetStates);
		} else {
			targetStates.forEach( targetState -> targetState.setDisplayed(true) );
		}
	}


	/**
	 * Remove targets by age on timer tick
	 */
	private void cleanTooOld( Collection<TargetState> values ) {

		List<TargetState> toRemove = new ArrayList<>();
		Instant now = Instant.now();

		for(TargetState s : values) {
            if( isTimedOut( s, now ) && s.isCouldBeRemoved() )
                toRemove.add( s );
        }

		if(!toRemove.isEmpty()) {
			state.forMapBlocking(map -> {
				for( var stateForRemoval: toRemove ) {
					// The timeout and removability are checked again under the map lock because
					// the snapshot may be stale by now.
					if ( isTimedOut( stateForRemoval, now ) && stateForRemoval.isCouldBeRemoved() ) {
						var id = stateForRemoval.getId();
						TargetState x = map.remove(id);

						if (x != null) {
							if( log.isLoggable( Level.FINEST ) )
								log.finest(" removed " + id);
							TargetEvent.makeBuilder(EventType.TargetLost)
									.setMessage("Цель утеряна")
									.with(stateForRemoval.getLastUpdate())
									.buildAndWrite();
						}
					}

				}
			});
		}
	}

	private boolean isTimedOut( TargetState s, Instant now ) {
		long updateSec = s.getLastUpdate().getCreatedTime().getEpochSecond();
		long nowSec = now.getEpochSecond();

		// Example: with a last update at epoch second 1000, the target counts as timed out from
		// second 1301, not at 1300.
		if( nowSec > updateSec + 5*60 ) // 5 mins
			return true;

		return false;
	}

	public Instant getRadarUpdateTime(DeviceId id) {
		// Returns null for a device that has never sent an update.
		return radarUpdates.get(id);
	}
}
