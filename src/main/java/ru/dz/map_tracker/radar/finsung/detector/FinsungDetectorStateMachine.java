/*
 * Binds the detector's device controller to the shared controller state machine. The machine
 * begins with a stop request and reports connected while iam.getPOwner() is connected.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

public class FinsungDetectorStateMachine extends AbstractDeviceControllerStateMachine {

    private final FinsungDetectorDeviceController iam;

    public FinsungDetectorStateMachine(FinsungDetectorDeviceController iam) {
        super(iam);
        this.iam = iam;
        requestStop();
    }

    @Override
    protected String getName() {
        return "FinsungDetectorStateMachine";
    }

    @Override
    protected boolean isConnected() {
        return iam.getPOwner().isConnected();
    }
}
