package ru.dz.map_tracker.pipe;

import java.awt.Color;
import java.util.Objects;

/**
 * A tag put on a target by the state script: its name (shown on the map and in lists), the colour
 * of the rim drawn around the target (null for none) and a weight (50 by default).
 */
public final class AutoTag {

	private final String name;
	private final Color color;
	private final int weight;

	public AutoTag(String name, Color color, int weight) {
		this.name = name;
		this.color = color;
		this.weight = weight;
	}

	public String getName() {
		return name;
	}

	public Color getColor() {
		return color;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AutoTag)) return false;
		AutoTag t = (AutoTag) o;
		return weight == t.weight && Objects.equals(name, t.name) && Objects.equals(color, t.color);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, color, weight);
	}

	@Override
	public String toString() {
		return name;
	}
}
