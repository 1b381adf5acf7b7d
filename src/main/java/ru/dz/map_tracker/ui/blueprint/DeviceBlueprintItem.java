/*
 * Represents one device in the system blueprint. It takes its name from the device, caches a
 * display type name and, for AbstractDevice instances, records the id of the device it is
 * connected through.
 */
package ru.dz.map_tracker.ui.blueprint;

import lombok.Getter;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.radar.AbstractDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.UiHelpers;

public class DeviceBlueprintItem extends AbstractBlueprintItem
{
    @Getter
    private final IDevice device;
    private final String typeName;
    @Getter
    private DeviceId viaId;

    // =======================================================================================================

    DeviceBlueprintItem(IDevice device) {
        super(BlueprintItemType.Device, device.getName());

        // The ui field is initialized after the super call but before device and typeName are
        // assigned, so the DeviceBlueprintItemUI constructor sees them unset.
        this.device = device;
        typeName = UiHelpers.getInstanceTypeNameOrClassName(device.getClass());

        // Other IDevice implementations leave viaId null.
        if( device instanceof AbstractDevice ad )
            viaId = ad.getConnectedVia();
    }


    // =======================================================================================================

    @Override
    public String getTypeName() {
        return typeName;
    }

    // =======================================================================================================

    private final DeviceBlueprintItemUI ui = new DeviceBlueprintItemUI(this);

    @Override
    public AbstractBlueprintItemUI getUI() {
        return ui;
    }

}
