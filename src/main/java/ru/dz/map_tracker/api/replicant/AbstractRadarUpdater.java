/*
 * Keeps replicated devices of one class in step with what a server sends. getRadar scans the
 * global device registry for the device whose master id matches. createOrUpdate merges an incoming
 * copy into that device, or registers it as a new replicant. updateState loads JSON into the
 * matching device's existing state object.
 */
package ru.dz.map_tracker.api.replicant;

import com.google.gson.JsonObject;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.radar.IDevice;

public class AbstractRadarUpdater<T extends IDevice> {

    private static final Logger log = Logger.getLogger(AbstractRadarUpdater.class.getName());

    private final Class<T> type;

    public AbstractRadarUpdater(Class<T> type) {

        this.type = type;
    }

    public T getRadar(DeviceId id) {
        // A one-element array lets the lambda store its match, since a lambda can only capture
        // effectively final locals. If several devices share the id, the last one visited wins;
        // the result is null when none matches.
        Object[] ret = new Object[1];

        if(log.isLoggable(Level.FINER)) log.finer("Look for "+id);

        GlobalState.getDevices().forClass(type, s -> {

            if(log.isLoggable(Level.FINEST)) log.finest("Check "+s.getMasterId());
            if( s.getMasterId().equals(id) )
                ret[0] = (T) s;
        });

        return (T) ret[0];
    }

    public void createOrUpdate(T so) {
        // Master mode is switched off before either branch, so an object added below as a new
        // replicant is stored with it off.
        so.setMasterMode(false);

        T r = getRadar(so.getMasterId());

        if( r != null) {
            // The existing device object is kept and filled from the incoming copy, so other
            // references to it see the update.
            r.updateFrom(so);
            if(log.isLoggable(Level.FINER)) log.finer("Update "+so);
        } else {
            if(log.isLoggable(Level.FINER)) log.finer("Created "+so);
            GlobalState.getDevices().addReplicant(so);
        }
        // No main window to reload in --headless.
        if( GlobalState.getMf() != null )
            GlobalState.getMf().reload();
    }

    public void updateState(DeviceId id, JsonObject unwrapObjectJson) {
        T r = getRadar(id);
        if(r != null) {

            if(log.isLoggable(Level.FINEST)) log.finest(r.getClass().getSimpleName()+" state update for "+id);

            r.getState().loadFromJson(unwrapObjectJson);
        } else {
            if(log.isLoggable(Level.WARNING)) log.warning("No item to update state "+id);
        }
    }
}
