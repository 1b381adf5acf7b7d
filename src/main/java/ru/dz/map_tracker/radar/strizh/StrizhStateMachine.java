/*
 * Adapts the shared device-controller state machine to a Strizh controller. It keeps the
 * controller, requests a stop as soon as it is built, reports a fixed name and takes the connected
 * flag from the controller.
 */
package ru.dz.map_tracker.radar.strizh;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

/**
 * Maintains the state of connected Strizh device.
 */
public class StrizhStateMachine extends AbstractDeviceControllerStateMachine {

    private final StrizhDeviceController iam;

    public StrizhStateMachine(StrizhDeviceController iam)
    {
        super(iam);
        this.iam = iam;
        requestStop();
    }

    @Override
    protected String getName() {
        return "StrizhStateMachine";
    }

    @Override
    protected boolean isConnected() {
        return iam.isConnected();
    }

}
