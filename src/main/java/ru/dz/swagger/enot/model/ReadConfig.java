package ru.dz.swagger.enot.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subscription settings sent when a stream connection opens.
 */
public class ReadConfig {
	@SerializedName("gzip_compression")
	private Boolean gzipCompression;

	@SerializedName("serialization_format")
	private SerializationFormat serializationFormat;

	@SerializedName("source_id")
	private Long sourceId;

	public void setGzipCompression(Boolean gzipCompression) {
		this.gzipCompression = gzipCompression;
	}

	public void setSerializationFormat(SerializationFormat serializationFormat) {
		this.serializationFormat = serializationFormat;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}
}
