package ru.dz.map_tracker.net.tcp;

import ru.dz.map_tracker.util.state.AbstractProtocolStateMachine;
import ru.dz.map_tracker.util.state.AbstractStateMachine;
import ru.dz.map_tracker.util.state.ProtocolState;

public class TcpClientStateMachine extends AbstractProtocolStateMachine {

    private final TcpClientProtocolDriver iam;

    public TcpClientStateMachine(TcpClientProtocolDriver iam) {
        this.iam = iam;
        // Built with a stop request, so nothing connects until the driver asks for a start.
        requestStop();
    }

    @Override
    protected String getName() {
        return "TcpClientStateMachine";
    }

    /** low level communication
     *
     * @return false if there is no connection with required device
     */
    protected boolean isConnected(){
        return iam.isConnected();
    }

    /** delegates stopping to the driver
     *
     */
    @Override
    protected void executeStop() {
        iam.executeStop();
    }

    @Override
    protected void executeStart() {
        iam.executeStart();
    }

    /**
     * @return true unless the machine is in the stop state
     */
    public boolean isStoppable()
    {
        if( getCurrentState() != ProtocolState.stop )
            return true;
        else
            return false;
    }

    @Override
    protected void onStateChange() {
        iam.getOwner().logEvent("Состояние протокола: "+ getStateInfo());
    }

    // some flow check things

    @Override
    protected AbstractStateMachine.StateAction waitForConnected(ProtocolState okState) {
        // If the driver is not connected within the 5000 limit, the machine goes to restart
        // instead of okState.
        return conditionCheck( () -> isConnected(),5000,okState, ProtocolState.restart);
    }

    @Override
    protected AbstractStateMachine.StateAction waitForDisconnected(ProtocolState okState) {
        // A socket that won't report disconnected within 5000 is treated as crashed, not
        // restarted.
        return conditionCheck( () -> !isConnected(),5000,okState, ProtocolState.crashed);
    }

}
