package ru.dz.map_tracker.radar.globus;

/**
 * Base of records read from the elements of an incoming XML message.
 */
abstract class AbstractDomRecord {
}
