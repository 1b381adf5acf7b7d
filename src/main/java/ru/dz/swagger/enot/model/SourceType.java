package ru.dz.swagger.enot.model;

/**
 * Kind of a data source listed by the server; only radar sources get a trajectory stream.
 */
public enum SourceType {
	ENOT_RADAR
}
