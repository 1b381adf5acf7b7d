package ru.dz.map_tracker.radar.globus;

/**
 * The radar closes the session.
 */
public class Disconnect extends AbstractDomParser {
}
