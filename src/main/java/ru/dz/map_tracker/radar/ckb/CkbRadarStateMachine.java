/*
 * State machine behind CkbRadarDeviceController. It issues a stop request in its constructor, so a
 * new machine starts from stopped. It reports connection status by asking the controller's radar,
 * and gives a fixed name for identification.
 */
package ru.dz.map_tracker.radar.ckb;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

public class CkbRadarStateMachine
    extends AbstractDeviceControllerStateMachine
{
    public CkbRadarStateMachine( CkbRadarDeviceController iam )
    {
        super( iam );
        this.iam = iam;
        requestStop();
    }

    // ----------------------------------------------------------------
    // state machine field access
    // ----------------------------------------------------------------

    private final CkbRadarDeviceController iam;

    // ----------------------------------------------------------------
    // state machine implementation
    // ----------------------------------------------------------------


    @Override
    protected boolean isConnected()
    {
        // Connection status always comes from the radar the controller belongs to.
        return iam.getPOwner().isConnected();
    }

    @Override
    protected String getName()
    {
        return "CkbRadarStateMachine";
    }

}
