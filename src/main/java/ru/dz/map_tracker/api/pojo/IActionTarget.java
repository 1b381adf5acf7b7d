/*
 * Receives operator actions. Targets that route device commands override getActionRouter, which
 * returns null otherwise.
 */
package ru.dz.map_tracker.api.pojo;

import ru.dz.map_tracker.api.replicant.cmd.DeviceCommandRouter;

public interface IActionTarget {
    void acceptAction(OperatorAction action);

    default DeviceCommandRouter getActionRouter() {
        return null;
    }

}
