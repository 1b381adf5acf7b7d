/*
 * Plugs a device controller into the protocol state machine: start and stop go to the controller,
 * connection waits poll isConnected(), and every state change or request is logged and forwarded
 * to the controller.
 */
package ru.dz.map_tracker.util.state;

import ru.dz.map_tracker.radar.AbstractDeviceController;

/**
 * Protocol state machine that delegates start and stop to a device controller
 * and reports its state changes to that controller.
 */
public abstract class AbstractDeviceControllerStateMachine extends AbstractProtocolStateMachine
{

    protected abstract boolean isConnected();

    private static final int DEFAULT_DISCONNECT_TIMEOUT = 5000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 30000;

    @Override
    protected StateAction waitForConnected( ProtocolState okState )
    {
        // Polls every 100 ms; if it is still not connected after about 30 s, it requests restart
        // instead of okState.
        return conditionCheck( this::isConnected, DEFAULT_CONNECT_TIMEOUT, okState,  ProtocolState.restart );
    }

    @Override
    protected StateAction waitForDisconnected( ProtocolState okState )
    {
        // The disconnect wait gets only 5 s, and a timeout becomes crashed rather than a restart.
        return conditionCheck( () -> !isConnected(), DEFAULT_DISCONNECT_TIMEOUT, okState, ProtocolState.crashed );
    }

    private final AbstractDeviceController iam;

    public AbstractDeviceControllerStateMachine( AbstractDeviceController iam )
    {
        this.iam = iam;
    }

    @Override
    protected void executeStop()
    {
        iam.executeStop();
    }

    @Override
    protected void executeStart()
    {
        iam.executeStart();
    }

    public boolean isStoppable()
    {
        if( getCurrentState() != ProtocolState.stop )
            return true;
        return false;
    }

    @Override
    protected void onStateChange()
    {
        // Runs under the state lock, and also runs when the same state is requested again.
        iam.getOwner().logEvent( "Состояние " + getStateInfo() );
        iam.fireStateChange();
    }

}
