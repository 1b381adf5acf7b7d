/*
 * An action on one radar module's settings that may throw IOException, passed to forEachModule.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import java.io.IOException;

import ru.dz.map_tracker.radar.stc.StcRadarModuleSettings;

@FunctionalInterface
public interface StcRadarModuleConsumer {
    void accept(StcRadarModuleSettings t) throws IOException;
}
