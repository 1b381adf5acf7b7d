/*
 * Applies the main user script to each tracked target in a cycle and writes the script's results
 * back into that target. forStates times the whole batch with the "script.state" timer and walks
 * the targets in parallel. For each target it builds a fresh context, fills it through bindings(),
 * and evaluates through the shared ScriptExecutionService. It then copies back the display,
 * ignored, critical and attention flags, the autoTags set, and, if enabled, relevance. The text
 * evaluated is SavedState's main user script, not the text passed to the constructor.
 */
package ru.dz.map_tracker.script;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DroneDetectionData;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.IDevice;

/**
 * Script, executed every cycle for every target
 */
public class StateScript extends ScriptSource {

	/**
	 * Timer obtained from Main's metric registry under the name "script.state".
	 */
	private final Timer runScriptTimer;

	public StateScript(String scriptSource) {
		super(scriptSource);
		
		MetricRegistry metrics = Main.getMetrics();
		runScriptTimer = metrics.timer("script.state");
	}

	/**
	 * Execute per-state script using updated state.
	 * 
	 * @param targetStates
	 */
	public synchronized void forStates( Collection<TargetState> targetStates ) {
		SavedState.get();
		// The timer context closes when the try ends; forEach on the parallel stream returns only
		// after every target is done, so the timer covers the whole batch.
		try (Timer.Context context = runScriptTimer.time()) {
			boolean [] fail = new boolean[1];
			
			targetStates.parallelStream().forEach(s ->
			{
				// A separate context per target keeps variables from one target's run out of
				// another's during parallel evaluation.
				SimpleScriptContext context1 = new SimpleScriptContext();
				bindings(s, context1.getBindings(ScriptContext.ENGINE_SCOPE));				
				try {
					GlobalState.get().getScriptExecutionService().evalMainUserScript(context1);
					// A flag is applied only if the script left a Boolean under that name; if it
					// is missing or of another type, the target's current value stays.
					getBoolean(context1, "display", b -> s.setDisplayed(b));
					getBoolean(context1, "ignored", b -> s.setIgnoredTag(b));
					getBoolean(context1, "critical", b -> s.setCriticalTag(b));
					getBoolean(context1, "attention", b -> s.setAttentionTag(b));
					// bindings() seeds this name with an empty HashSet, so a script can add tags
					// to it or assign a new Set; element types are not checked.
					Object sspTags = context1.getAttribute("autoTags");
					if( sspTags instanceof Set<?>) {
						@SuppressWarnings("unchecked")
						Set<String> tags = (Set<String>) sspTags;
						s.setAutoTags(tags);
					}
					SavedState.get().userScriptSettings.setMainUserScriptLastError(null);

					// Relevance is read only when the setting is on; otherwise any value the
					// script sets is ignored.
					if(SavedState.get().userScriptSettings.isUseRelevanceScript() ) {
						getNumeric(context1, "relevance", v -> s.setRelevanceFromScript(v));
					}
				}
				catch( ScriptException e ) 
				{
					// Only ScriptException is caught here; any other exception thrown by the
					// script leaves the stream and forStates.
					fail[0] = true;
					SavedState.get().userScriptSettings.setMainUserScriptLastError(e.getMessage());
				}
			});			
		}
	}

	/**
	 * Write in context all data user may want
	 * @param s
	 * @param bindings
	 */
	public static void bindings(TargetState s, Bindings bindings) {
		// Metadata
		bindings.put("state", s);
		bindings.put("history", s.getHistory());
		// Speeds are bound already converted to km/h.
		bindings.put("speed", s.getSpeed().toKilometersPerHour());
		bindings.put("lastUpdate", s.getLastUpdate());
		bindings.put("lastSpeed", s.getLastUpdate().getSpeed().toKilometersPerHour());
		bindings.put("lastHeight", s.getLastUpdate().getHeight());
		bindings.put("points", s.getHistory().size());
		bindings.put("size", s.getLastUpdate().getSize());
		bindings.put("extra", s.getPrecalculatedValues());
		// True when the latest update's payload is DroneDetectionData.
		bindings.put( "isRadioScoutDevice", s.getLastUpdate().getData() instanceof DroneDetectionData );

		bindings.put( "deviceId", s.getId().getSource().getVisibleId() );
		IDevice device = s.getDevice();
		// A target with no device gets the string "Unknown" for both location and name.
		bindings.put( "deviceLocation", ( device != null ) ? device.getPlace() : "Unknown" );
		bindings.put( "deviceName", ( device != null ) ? device.getName() : "Unknown" );

		// A new empty set on each call, which forStates reads back as the target's auto tags.
		bindings.put("autoTags", new HashSet<String>() );

		// Yes, we may write only new values, but, well, why not copy old shit, if needed
		Map<String,String> tags = new HashMap<>();
		// Exposes the target's current tags as map keys, each with a null value.
		s.getTags().forEach( t -> tags.put(t, null) ); // TODO some more data needed for tags
		bindings.put("tags", tags);
		
		// Not sure we want to use this
		
		List<String> zoneNames = new ArrayList<>(4);
		// Zone names are listed in the order getZone returns them.
		for( AbstractTriggerGeoZone z : s.getZone() ) zoneNames.add( z.getName() );
		
		bindings.put("zoneNames", zoneNames);
	}

	
	/**
	 * Does nothing when the attribute is absent or not a Boolean.
	 */
	private void getBoolean(ScriptContext context, String variableName, Consumer<Boolean> c) {
		Object value = context.getAttribute(variableName);
		if( value instanceof Boolean) {
			c.accept((Boolean)value);
		}
	}

	/**
	 * Accepts any Number, Groovy's BigDecimal too, and widens it to double; other types are
	 * ignored.
	 */
	private void getNumeric(ScriptContext context, String variableName, Consumer<Double> c) {
		Object value = context.getAttribute(variableName);

		if( value instanceof Number) {
			c.accept(((Number)value).doubleValue());
		}
	}

}
