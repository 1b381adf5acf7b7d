package ru.dz.map_tracker.radar.globus;

/**
 * The radar refused the login.
 */
public class AuthFailDomParser extends AbstractDomParser {
}
