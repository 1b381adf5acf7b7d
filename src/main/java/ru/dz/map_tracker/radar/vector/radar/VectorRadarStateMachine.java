/*
 * Binds the generic controller state machine to the radar controller and takes connection status
 * from the radar that owns that controller.
 */
package ru.dz.map_tracker.radar.vector.radar;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

public class VectorRadarStateMachine extends AbstractDeviceControllerStateMachine {

    private final VectorRadarDeviceController iam;

    public VectorRadarStateMachine( VectorRadarDeviceController iam)
    {
        super(iam); this.iam = iam;
        // A stop is requested at construction, before the controller calls start().
        requestStop();
    }


    @Override
    protected String getName() { return "VectorRadarStateMachine"; }

    @Override
    protected boolean isConnected() {
        return iam.getPOwner().isConnected();
    }

}
