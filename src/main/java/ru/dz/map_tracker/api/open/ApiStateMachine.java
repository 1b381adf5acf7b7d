/*
 * Protocol state machine bound to one API configuration item: it starts and stops that item's
 * instance, waits for the instance to report running or stopped, and logs each state change and
 * forwards it to the item.
 */
package ru.dz.map_tracker.api.open;

import ru.dz.map_tracker.util.state.AbstractProtocolStateMachine;
import ru.dz.map_tracker.util.state.AbstractStateMachine;
import ru.dz.map_tracker.util.state.ProtocolState;

public class ApiStateMachine extends AbstractProtocolStateMachine {

    private final AbstractApiParam iam;

    /**
     * Requests stop at once so a new machine begins stopped; AbstractApiParam creates one per item
     * and a fresh one for each clone.
     */
    public ApiStateMachine(AbstractApiParam iam) {
        this.iam = iam;

        // Start at stopped state.
        requestStop();
    }

    @Override
    protected void onStateChange() {
        iam.logEvent("Состояние " + getStateInfo());
        iam.fireStateChange();
    }

    @Override
    protected String getName() {
        return  iam.getName() + " StateMachine";
    }

    @Override
    protected void executeStop() {
        // Needs the item's instance to exist; AbstractApiParam.start calls makeInstance before it
        // starts the machine.
        iam.getInstance().doStop();
    }

    @Override
    protected void executeStart() {
        iam.getInstance().doStart();
    }

    /**
     * Wait until the API instance reports it is running.
     */
    @Override
    protected AbstractStateMachine.StateAction waitForConnected(ProtocolState okState) {
        // On success the machine moves to okState; if the item is not running within the 5000
        // limit it goes to restart, while the stop wait below falls to crashed.
        return conditionCheck(
                () -> iam.isRunning(),
                5000, okState, ProtocolState.restart);
    }

    @Override
    protected AbstractStateMachine.StateAction waitForDisconnected(ProtocolState okState) {
        return conditionCheck(
                () -> !iam.isRunning(),
                5000, okState, ProtocolState.crashed);
    }

    // ------------------------------------------------------------------------

    public boolean isStoppable() {
        if(getCurrentState() == ProtocolState.stop)
            return false;

        return true;
    }

}
