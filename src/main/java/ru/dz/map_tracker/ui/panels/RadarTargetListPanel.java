package ru.dz.map_tracker.ui.panels;

/**
 * Holds only the name of the target list logger, which RadarTargetTablePanel logs under.
 */
public final class RadarTargetListPanel {
    private RadarTargetListPanel() {
    }
}
