/*
 * Runs Groovy scripts against a context the caller supplies, and caches compiled scripts keyed by
 * their full source text. evalMainUserScript reads the current main script from SavedState. When
 * that text differs from the previous call's text, it evicts the old compiled entry, then
 * delegates to evalGroovy with caching on. evalGroovy either evaluates the text directly or goes
 * through evalWithCaching, which compiles on a cache miss when the engine is Compilable.
 */
package ru.dz.map_tracker.script;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import ru.dz.map_tracker.SavedState;

/**
 * Handles both main user script and per-target scripts
 */
public class ScriptExecutionService {
	private final ScriptEngineManager factory = new ScriptEngineManager();
	private final ScriptEngine groovyEngine = factory.getEngineByName("groovy");

	/**
	 * Keyed by the whole source string, so any edit to the script text produces a new key and a
	 * new compile; concurrent map because per-target evaluations reach it from parallel threads.
	 */
	private final Map<String, CompiledScript> cache = new ConcurrentHashMap<>();
	/**
	 * Null until the first call; it is read without the lock and written only inside the lock.
	 */
	private String lastMainScript = null;
	
	public void evalMainUserScript(ScriptContext context) throws ScriptException {
		String currentStateScript = SavedState.get().userScriptSettings.getMainUserScriptSource();
		
		if (!currentStateScript.equals(lastMainScript)) {
			synchronized (this) {
				// Rechecked under the lock so that when several threads see a changed script at
				// once, only one of them evicts the old entry and records the new text.
				if (!currentStateScript.equals(lastMainScript)) {
					if (lastMainScript != null)
						cache.remove(lastMainScript); // Outdated
					lastMainScript = currentStateScript;
				}
			}
		}		
		evalGroovy(groovyEngine, context, currentStateScript, true);
	}

	/**
	 * Execute local or global script with context, using cache when asked
	 * 
	 * @param scriptSource
	 */
	public void evalGroovy(ScriptEngine engine, ScriptContext context, String scriptSource,
			boolean useCache) throws ScriptException {
		
		if(useCache) {
			evalWithCaching(engine, context, scriptSource);
		} else {
			engine.eval(scriptSource, context);
		}
	}

	private void evalWithCaching(ScriptEngine engine, ScriptContext context, String scriptSource) throws ScriptException {
		// On a miss, two threads can both compile the same text; the later put replaces the
		// earlier entry, and both compiled copies are still evaluated.
		CompiledScript compiledScript = cache.get(scriptSource);
		if(compiledScript != null) {
			compiledScript.eval(context);
			return;
		}
		
		ScriptEngine candidate = engine;
		if (candidate instanceof Compilable) {
			Compilable compilableEngine = (Compilable) candidate;
			compiledScript = compilableEngine.compile(scriptSource);
			cache.put(scriptSource, compiledScript);

			compiledScript.eval(context);
		} else {
			// Can't cache :(
			engine.eval(scriptSource, context);
		}
	}
}
