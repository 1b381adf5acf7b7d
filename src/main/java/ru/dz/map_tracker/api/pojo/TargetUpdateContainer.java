/*
 * Exposes one target's updates: new ones are required, modified and removed lists default to
 * empty, plus a serialized form.
 */
package ru.dz.map_tracker.api.pojo;

import java.util.List;

public interface TargetUpdateContainer {
    List<TargetUpdate<?>> getNewTargetUpdates();

    default List<TargetUpdate<?>> getModifiedTargetUpdates() {
        return List.of();
    };

    default List<TargetUpdate<?>> getRemovedPoints() {
        return List.of();
    };

    String serialize();

    TargetId getTargetId();
}
