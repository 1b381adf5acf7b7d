package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Answer of GET sources/info: every source the server knows.
 */
public class SourcesInfo {
	@SerializedName("sources")
	private Set<SourceInfo> sources = new LinkedHashSet<>();

	public Set<SourceInfo> getSources() {
		return sources;
	}
}
