/*
 * Controls one device's run state and notifies state listeners. Whenever getController returns
 * non-null, IDevice's default start, stop, isRunning and isStoppable delegate to it.
 */
package ru.dz.map_tracker.radar;

import java.beans.PropertyChangeListener;

import ru.dz.map_tracker.api.replicant.cmd.ICommander;

public interface IDeviceController {

    ICommander getOwner();

    default String getStateInfo(){
        return null;
    }

    void addStateListener(PropertyChangeListener listener);
    void removeStateListener(PropertyChangeListener listener);

    void requestDeviceStart();
    void requestDeviceStop();

    boolean isStoppable();
    boolean isRunning();



}
