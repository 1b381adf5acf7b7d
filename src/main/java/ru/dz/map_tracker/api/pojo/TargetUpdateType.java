/*
 * Kinds of target update, each with a fixed integer id readable within the package.
 */
package ru.dz.map_tracker.api.pojo;

public enum TargetUpdateType {
    Normal(0),
    New(1),
    Last(2);

    private final int id;

    TargetUpdateType(int id) {
        this.id = id;
    }

    int getId() {
        return id;
    }
}
