package ru.dz.map_tracker.ui.panels;

/**
 * Details of an alerting target for the alert window: the target details without the comment
 * box, which the alert window has its own of.
 */
public class AlertTargetDetailsPanel extends SingleTargetDetailsPanel {
    public AlertTargetDetailsPanel() {
        super(null, false);
    }
}
