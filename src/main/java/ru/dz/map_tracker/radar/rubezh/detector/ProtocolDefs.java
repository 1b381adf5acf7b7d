package ru.dz.map_tracker.radar.rubezh.detector;

/**
 * Common base of the Rubezh detector packets. The packets use their type and id values directly,
 * so it declares no constants.
 */
public interface ProtocolDefs {
}
