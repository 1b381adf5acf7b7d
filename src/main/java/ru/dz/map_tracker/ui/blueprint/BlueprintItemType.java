package ru.dz.map_tracker.ui.blueprint;

/**
 * Kinds of nodes on the system diagram.
 */
public enum BlueprintItemType {
    Device,
    IntegrationUnit
}
