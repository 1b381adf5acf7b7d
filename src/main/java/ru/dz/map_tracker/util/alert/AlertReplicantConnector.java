/*
 * Passes alert state between instances as operator actions. A replicant client sends trigger and
 * reset messages for its local alerts. A non-client instance turns received actions into entries
 * in the signaller's replica map.
 */
package ru.dz.map_tracker.util.alert;

import java.time.Instant;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.IActionTarget;
import ru.dz.map_tracker.api.pojo.OperatorAction;

public class AlertReplicantConnector implements IActionTarget {
    private AlertReplicantConnector() {}

    private static final AlertReplicantConnector iam = new AlertReplicantConnector();
    public static AlertReplicantConnector get() {
        return iam;
    }
    
    // Call from local trigger
    public static void sendTriggerActive( AlertTrigger t ) {
        if( !GlobalState.isReplicantClient() ) return;

        // The command name carries the description, the target carries the alert id, and the
        // parameter carries the trigger time in ISO form.
        new OperatorAction(t.getDescription(), AlertReplicantConnector.class, ""+t.getId(), ""+t.getTriggerTime()).send();
    }

    public static void sendTriggerReset( AlertTrigger t ) {
        if( !GlobalState.isReplicantClient() ) return;

        // The empty command name marks a reset. acceptAction treats a blank description as a
        // reset.
        new OperatorAction("", AlertReplicantConnector.class, ""+t.getId(), ""+Instant.now()).send();
    }

    @Override
    public void acceptAction(OperatorAction a) {
        // Clients only send, so any action arriving at a client is dropped.
        if( GlobalState.isReplicantClient() ) return;

        String desc = a.getCommandName();
        String id = a.getTarget();
        if( desc == null || desc.isBlank() ) {
            AlertSignaller.resetReplicatntTrigger(id);
        } else {
            AlertSignaller.setReplicatntTrigger(id, desc, a.getParameterString());
        }
    }
}
