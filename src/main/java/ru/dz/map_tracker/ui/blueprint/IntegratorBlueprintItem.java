/*
 * Blueprint entry for an integration unit, resolved by id from the global device registry and
 * named after that device.
 */
package ru.dz.map_tracker.ui.blueprint;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;

public class IntegratorBlueprintItem extends AbstractBlueprintItem {
    final IntegratorDevice via;

    public IntegratorBlueprintItem(DeviceId vid) {
        super(BlueprintItemType.IntegrationUnit);
        // The lookup result is dereferenced at once, so vid must name an IntegratorDevice.
        via = GlobalState.getDevices().getDeviceByIdForClass( IntegratorDevice.class, vid );
        setName( via.getName() );
    }

    @Override
    public String getTypeName() {
        return "Модуль интеграции";
    }

    public DeviceId getDeviceId() {
        // Returns the device's master id, not the id passed to the constructor.
        return via.getMasterId();
    }

    private final IntegratorBlueprintItemUI ui = new IntegratorBlueprintItemUI(this);

    @Override
    public AbstractBlueprintItemUI getUI() {
        return ui;
    }


}
