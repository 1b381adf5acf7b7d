/*
 * Holds two device lists: own devices from the saved configuration, in master mode, and
 * replicants, in non-master mode. forEach walks own before replicants, and every lookup here
 * builds on that order. Adding an own device gives it a master id unique among own devices, and
 * adding either kind passes its non-null alert owner to SecondScreenWindow.addTrigger.
 * loadFromConfig rebuilds the own list from the SavedState lists and closes the alerts the new
 * devices no longer share. Lookups return the first match, so an own device wins over a replicant
 * with the same id.
 */
package ru.dz.map_tracker.radar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;

/**
 * Keeps devices loaded from config ("own", master mode)
 * and devices added as replicants (non-master mode).
 */
public class DeviceManager extends AbstractManager<IDevice> {
    private static final Logger log = Logger.getLogger(DeviceManager.class.getName());

    private final List<IDevice> own;
    private final List<IDevice> replicants;

    public DeviceManager() {
        this.own = new ArrayList<>();
        this.replicants = new ArrayList<>();
    }

    @Override
    public void forEach(Consumer<IDevice> c) {
        for(IDevice d : own) c.accept(d);
        for(IDevice d : replicants) c.accept(d);
    }

    /** get max local id for class among all devices */
    public <T extends IDevice> int getMaxIdForClass(Class<T> type) {
        // Starts at 0, so with no device of the class the result is 0 and the next id handed out
        // is 1. Local ids must parse as integers, or parseInt throws NumberFormatException.
        // Subclasses are not counted, because getListForClass matches the exact class.
        int maxId = 0;
        for(T device : getListForClass(type)) {
            int id = Integer.parseInt(device.getMasterId().getLocalId());
            if(id > maxId) maxId = id;
        }
        return maxId;
    }

    /** get device by local id for class among all devices */
    public <T extends IDevice> T getDeviceByIdForClass(Class<T> type, int id) {
        // Returns the first device whose parsed local id equals id, or null if none does.
        for(T device : getListForClass(type)) {
            int deviceId = Integer.parseInt(device.getMasterId().getLocalId());
            if(id == deviceId) return device;
        }
        return null;
    }

    /** get device by id for class among all devices */
    public <T extends IDevice> T getDeviceByIdForClass(Class<T> type, DeviceId id) {
        if(id == null) return null;

        for(T device : getListForClass(type)) {
            if(id.equals(device.getMasterId()))
                return device;
        }
        return null;
    }

    /* ******************* map UI ********************************** */

    public void getWaypoints(Set<AbstractWaypoint> waypoints) {
        forEach(d -> {
            // Only map devices have waypoints. getWaypoint creates one on its first call, and the
            // Set keeps each waypoint once.
            if (d instanceof AbstractMapDevice w) {
                waypoints.add(w.getWaypoint());
            }
        });
    }

    /* ******************* config ********************************** */

    public Collection<AbstractRadar> getOwn() {
        // Builds a new list on each call, holding only own AbstractRadar instances, so other
        // device kinds and replicants are left out.
        List<AbstractRadar> ret = new ArrayList<>();
        for (IDevice d : own) if (d instanceof AbstractRadar r) ret.add(r);
        return ret;
    }

    public void addOwn(Collection<? extends IDevice> list) {
        // The id is fixed before the device joins own, so it is checked against earlier devices
        // and not against itself. Of two devices with the same id in one batch, the later one is
        // renumbered.
        list.forEach(d -> {
            d.setMasterMode(true);
            verifyAndFixIdUniqueness(d);
            own.add(d);
            listAlert(d);
        });
    }

    /** The alarm window lists the alarms of the devices held here, and no others. */
    public static void listAlert(IDevice d) {
        if (d.getAlertOwner() != null) SecondScreenWindow.addTrigger(d.getAlertOwner());
    }

    private static void closeAlert(IDevice d) {
        if (d.getAlertOwner() != null) d.getAlertOwner().close();
    }

    /** assign masterId and ensure id uniqueness against existing devices in own field */
    private void verifyAndFixIdUniqueness(IDevice device) {
        DeviceId masterId = device.getMasterId();
        // Devices that are not AbstractDevice are added with their ids unchanged.
        if(device instanceof AbstractDevice ad) {
            boolean assignNewId = false;
            if (masterId != null) {
                for (IDevice existedDevice : own) {
                    if (existedDevice.getMasterId().equals(masterId)) {
                        assignNewId = true;
                        break;
                    }
                }
            } else {
                log.warning("device with id=" + ad.id + " and name=" + ad.getName() + " masterId is null. Assigning new...");
                assignNewId = true;
            }
            if(assignNewId) {
                // The new id is one past the highest local id for the exact class across own and
                // replicants, and it keeps the device's prefix. For example, with ids 3 and 5
                // present, a clashing device becomes 6.
                int maxIdForClass = getMaxIdForClass(device.getClass());
                ad.setMasterId(new DeviceId(ad.getPrefix(), maxIdForClass + 1));
            }
        }
    }

    public void addReplicant(IDevice r) {
        r.setMasterMode(false);
        replicants.add(r);
        listAlert(r);
    }

    public void cleanReplicants() {
        // The alerts are closed before the list is emptied, while the devices can still be
        // reached.
        replicants.forEach(DeviceManager::closeAlert);
        replicants.clear();
    }

    public void loadFromConfig() {
        SavedState ss = SavedState.get();
        // The old list is copied before own is cleared. New devices are then checked for id
        // clashes only against each other, and the old ones stay available for the alert
        // comparison below.
        List<IDevice> replaced = new ArrayList<>(own);
        own.clear();
        // Order sets id priority: on a clash, the device from an earlier list keeps its id and the
        // later one is renumbered.
        addOwn(ss.radars);
        addOwn(ss.detectors);
        addOwn(ss.adsbList);
        addOwn(ss.snmpList);
        addOwn(ss.integratorList);
        addOwn(ss.simulatorList);
        // A settings copy shares its alarm with the device it replaces; that alarm stays as it is.
        replaced.stream().filter(d -> own.stream().noneMatch(n -> n.getAlertOwner() == d.getAlertOwner()))
                .forEach(DeviceManager::closeAlert);
    }

    public IDevice getDeviceByTargetId(TargetId id) {
        List<IDevice> out = new ArrayList<>();
        forEach(d -> {
            // All matches are gathered, but only the first is returned, so own devices win over
            // replicants. A null id throws NullPointerException at getSource.
            if(d.getMasterId().equals(id.getSource())) out.add(d);
        });
        return out.isEmpty() ? null : out.get(0);
    }

    public IDevice getDeviceByDeviceId(DeviceId id) {
        List<IDevice> out = new ArrayList<>();
        // Uses the same first-match rule as getDeviceByTargetId, but compares against the whole
        // DeviceId.
        forEach(d -> {
            if(d.getMasterId().equals(id)) out.add(d);
        });
        return out.isEmpty() ? null : out.get(0);
    }
}
