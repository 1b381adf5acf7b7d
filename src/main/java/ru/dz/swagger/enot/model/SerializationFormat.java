package ru.dz.swagger.enot.model;

/**
 * Payload format requested for a stream.
 */
public enum SerializationFormat {
	JSON
}
