package ru.dz.map_tracker.ui.blueprint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.radar.AbstractDevice;
import ru.dz.map_tracker.radar.DeviceManager;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;

/**
 * Contents of the system diagram, taken from the registered devices: an integration unit for each
 * integrator that some device is connected via, and a device node for every other device.
 */
public class BlueprintModel {
    private final List<DeviceBlueprintItem> devices = new ArrayList<>();
    private final Map<DeviceId, IntegratorBlueprintItem> integrators = new LinkedHashMap<>();

    public void reload() {
        devices.clear();
        integrators.clear();
        DeviceManager dm = GlobalState.getDevices();

        dm.forEach(d -> {
            if( d instanceof AbstractDevice ad ) {
                DeviceId via = ad.getConnectedVia();
                // A device may name an integrator that is not (or no longer) configured; it is then
                // drawn as connected directly.
                if( via != null && dm.getDeviceByIdForClass(IntegratorDevice.class, via) != null )
                    integrators.computeIfAbsent(via, IntegratorBlueprintItem::new);
            }
        });
        dm.forEach(d -> {
            if( !(d instanceof IntegratorDevice && integrators.containsKey(d.getMasterId())) )
                devices.add(new DeviceBlueprintItem(d));
        });
    }

    public List<DeviceBlueprintItem> getDevices() {
        return devices;
    }

    public Collection<IntegratorBlueprintItem> getIntegrators() {
        return integrators.values();
    }

    /** The integration unit a device is drawn connected to, or null for a direct connection. */
    public IntegratorBlueprintItem getIntegratorFor(DeviceBlueprintItem d) {
        return d.getViaId() == null ? null : integrators.get(d.getViaId());
    }
}
