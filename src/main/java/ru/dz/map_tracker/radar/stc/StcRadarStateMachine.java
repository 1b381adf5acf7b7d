/*
 * Controller state machine for an STC radar that starts in the stopped state and treats the radar
 * as connected whenever the controller's owner reports a connection.
 */
package ru.dz.map_tracker.radar.stc;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

/**
 * Radar state machine. Only extended standard one.
 */
public class StcRadarStateMachine extends AbstractDeviceControllerStateMachine {

    private final  StcRadarDeviceController iam;

    public StcRadarStateMachine( StcRadarDeviceController iam ) {
        super(iam);
        this.iam = iam;

        requestStop(); // Initial machine state
    }

    @Override
    protected String getName() {
        return "StcRadarStateMachine";
    }

    @Override
    protected boolean isConnected() {
        return iam.getPOwner().isConnected();
    }
}
