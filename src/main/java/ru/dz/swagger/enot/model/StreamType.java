package ru.dz.swagger.enot.model;

/**
 * Kind of stream requested from a source.
 */
public enum StreamType {
	TRAJECTORIES
}
