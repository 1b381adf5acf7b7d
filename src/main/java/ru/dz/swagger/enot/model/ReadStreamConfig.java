package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One stream requested in a subscription.
 */
public class ReadStreamConfig {
	@SerializedName("type")
	private StreamType type;

	public void setType(StreamType type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		return type == ((ReadStreamConfig) o).type;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(type);
	}
}
