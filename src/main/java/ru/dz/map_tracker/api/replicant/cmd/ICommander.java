package ru.dz.map_tracker.api.replicant.cmd;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.IActionTarget;

/**
 * Owner of device commands: runs them itself in master mode, a replica sends them to the master
 * as OperatorAction addressed by the master id.
 */
public interface ICommander extends IActionTarget {
    String getName();
    boolean isMasterMode();
    void logEvent(String text);
    DeviceId getMasterId();
}
