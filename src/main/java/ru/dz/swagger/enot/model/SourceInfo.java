package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One entry of the server's source list.
 */
public class SourceInfo {
	@SerializedName("id")
	private Long id;

	@SerializedName("type")
	private SourceType type;

	public Long getId() {
		return id;
	}

	public SourceType getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SourceInfo that = (SourceInfo) o;
		return Objects.equals(id, that.id) && type == that.type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, type);
	}
}
