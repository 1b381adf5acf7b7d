package ru.dz.map_tracker.ui.blueprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;

/**
 * The F6 system diagram built from the registered devices: a device connected via an integrator
 * is linked to it, the integrator is drawn as an integration unit.
 */
class BlueprintModelTest {

    @AfterEach
    void cleanDevices() {
        GlobalState.getDevices().cleanReplicants();
    }

    private static IntegratorDevice register(String name) {
        IntegratorDevice d = new IntegratorDevice();
        d.setName(name);
        GlobalState.getDevices().addReplicant(d);
        return d;
    }

    @Test
    void deviceIsLinkedToTheIntegratorItIsConnectedVia() {
        IntegratorDevice hub = register("Узел");
        IntegratorDevice post = register("Пост");
        post.setConnectedVia(hub.getMasterId());

        BlueprintModel model = new BlueprintModel();
        model.reload();

        List<IntegratorBlueprintItem> units = new ArrayList<>(model.getIntegrators());
        assertEquals(1, units.size());
        assertEquals("Узел", units.get(0).getName());
        assertEquals(1, model.getDevices().size());
        DeviceBlueprintItem item = model.getDevices().get(0);
        assertSame(post, item.getDevice());
        assertSame(units.get(0), model.getIntegratorFor(item));

        // Without the connection both are plain devices linked to this computer.
        post.setConnectedVia(null);
        model.reload();
        assertEquals(0, model.getIntegrators().size());
        assertEquals(2, model.getDevices().size());
        assertNull(model.getIntegratorFor(model.getDevices().get(0)));
    }
}
