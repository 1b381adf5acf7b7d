/*
 * Declares an empty class with no fields or methods.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

public class OnResponse {
}
