/*
 * Supplies the positions of a simulated path, one step per call.
 */
package ru.dz.map_tracker.pipe.simulator;

import org.jxmapviewer.viewer.GeoPosition;

public interface IPathGenerator {
    GeoPosition getNextStep();
}
