/*
 * Wraps a fixed script text that the constructor sets and the getter returns. main is a standalone
 * timing run: it evaluates one expression once and prints the result, then evaluates a similar
 * expression REPEATS times with fresh bindings and prints the average and total time.
 */
package ru.dz.map_tracker.script;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Holds script source text; main() measures groovy evaluation speed.
 */
public class ScriptSource {
	/**
	 * Static and shared by every instance and by main.
	 */
	static final ScriptEngineManager factory = new ScriptEngineManager();
	private static final int REPEATS = 100000;

	private final String scriptSource;
	public ScriptSource(String scriptSource) {
		this.scriptSource = scriptSource;
	}
	
	public String getScriptSource() {
		return scriptSource;
	}
	
	boolean check() {
		factory.getEngineByName("groovy");
		
		return false;
	}

	/**
	 * @param args
	 * @throws ScriptException
	 * @throws IOException
	 */
	public static void main(String[] args) throws ScriptException, IOException {
		ScriptEngine e = factory.getEngineByName("groovy");

		// just sample shit
		e.put("first", "HELLO");
		e.put("second", "world");
		String s = (String) e.eval(
				"first.toLowerCase() + ' ' + second.toUpperCase()");
		System.out.println("scr result = " + s);

		Instant t1 = Instant.now();
		for (int i = 0; i < REPEATS; i++) {

			String ch = "";
			e.put("first", "HELLO");
			e.put("second", "world");
			// Passes source text on each pass rather than a CompiledScript, so the timing covers
			// whatever the engine does per text evaluation.
			e.eval("first.toLowerCase() + ' ' + second.toUpperCase() + ' '");

		}

		Instant t2 = Instant.now();
		// Integer division gives whole microseconds per run, for example 2,000,000 µs total /
		// 100000 = 20.
		long usec = t1.until(t2, ChronoUnit.MICROS)/REPEATS;
		System.out.printf("usec/run = %d, total = %d msec", usec, t1.until(t2, ChronoUnit.MILLIS));
	}
	
	
}
