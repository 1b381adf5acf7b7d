/*
 * Adapts a DeviceId consumer and supplier to a generic selector that lists the integrator devices
 * registered in GlobalState. The selector works with IntegratorDevice objects, and get() and set()
 * translate between those devices and their ids.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 * Section with Integrator selection
 *
 */
public class IntegratorSelectorConfig implements IConfigItem {


    private final Consumer<DeviceId> consumer;
    private final Supplier<DeviceId> supplier;

    /**
     * @param owner -- owner window
     * @param tab -- component to add the selector to
     * @param consumer -- result consumer function
     * @param supplier -- initial state supplier function
     */
    public IntegratorSelectorConfig(IConfigDialog owner, JComponent tab, Consumer<DeviceId> consumer, Supplier<DeviceId> supplier) {
        // Both are assigned before the selector is built, because its lambdas call get() and set()
        // on this object.
        this.consumer = consumer;
        this.supplier = supplier;

        new GenericSelectorConfig<>(owner, tab,
                "Подключен через",
                v->set(v),
                ()->get(),
                true,
                GlobalState.getDevices().getListForClass(IntegratorDevice.class)
        );
    }

    private IntegratorDevice get() {
        DeviceId id = supplier.get();
        // Turns the supplied id back into the matching registered device for the selector to show.
        return GlobalState.getDevices().getDeviceByIdForClass(IntegratorDevice.class, id);
    }

    private void set(IntegratorDevice v) {
        // A cleared selection passes null to the consumer; otherwise the device's master id is
        // passed.
        DeviceId id = v == null ? null : v.getMasterId();
        consumer.accept(id);
    }
}
