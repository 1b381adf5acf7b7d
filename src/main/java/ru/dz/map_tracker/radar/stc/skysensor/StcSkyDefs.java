/*
 * Constants for the sensor protocol: version, default port and binary header size.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

public interface StcSkyDefs {
	int PROTOCOL_VERSION = 0xA01;
	int DEFAULT_PORT = 55000;
	int BINARY_HEADER_SIZE = 14;
}
