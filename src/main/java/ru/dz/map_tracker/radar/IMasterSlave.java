/*
 * Lets a device switch master mode and report its master's id.
 */
package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.api.pojo.DeviceId;

public interface IMasterSlave {
    void setMasterMode(boolean masterMode);
    boolean isMasterMode();

    DeviceId getMasterId();
}
