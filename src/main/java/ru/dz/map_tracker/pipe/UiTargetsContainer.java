/*
 * Holds target states by id in a HashMap and guards every map access with the container's own
 * lock. Snapshot methods copy values or keys under the lock, so callers iterate the copy while
 * others keep writing. Blocking methods run the caller's action while holding the lock, so all
 * other callers wait until it returns. forMapBlocking and forValuesBlocking hand out the live map
 * or view, and changes made through them affect the container.
 */
package ru.dz.map_tracker.pipe;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import ru.dz.map_tracker.api.pojo.TargetId;

public class UiTargetsContainer {

	private final Map<TargetId, TargetState> state;

	public UiTargetsContainer() {
		state = new HashMap<>();
	}

	public synchronized TargetState remove(TargetId key) {
		return state.remove(key);
	}

	/**
	 * Not synchronized itself: valuesSnapshot() copies under the lock, then the action runs
	 * unlocked over the copy.
	 */
	public void forEachStateBySnapshot(Consumer<TargetState> action) {
		valuesSnapshot().forEach(action);
	}

	public synchronized void forEachStateBlocking(Consumer<TargetState> action) {
		state.values().forEach(action);
	}

	public synchronized boolean containsKey(TargetId key) {
		return state.containsKey(key);
	}

	public synchronized TargetState get(TargetId key) {
		return state.get(key);
	}

	public synchronized TargetState put(TargetId key, TargetState value) {
		return state.put(key, value);
	}

	public synchronized Collection<TargetState> valuesSnapshot() {
		// List.copyOf throws NullPointerException if any stored value is null.
		return List.copyOf(state.values());
	}

	public synchronized Set<TargetId> keySetSnapshot() {
		return Set.copyOf(state.keySet());
	}

	public synchronized void forValuesBlocking(Consumer<Collection<TargetState>> action) {
		action.accept(state.values());
	}

	public synchronized void forMapBlocking(Consumer<Map<TargetId, TargetState>> action) {
		action.accept(state);
	}
}
