package ru.dz.map_tracker.ui.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;

/**
 * The device tabs of the main window's right panel: a kind of device gets its tab (a table of
 * those devices) while at least one is registered.
 */
class RightTabPanelTest {

    @AfterEach
    void cleanDevices() {
        GlobalState.getDevices().cleanReplicants();
    }

    private static int tabIndex(JTabbedPane tabs, String title) {
        return tabs.indexOfTab(title);
    }

    @Test
    void deviceTabFollowsRegisteredDevices() {
        String title = IntegratorDevice.getInstanceTypeName();
        RightTabPanel panel = new RightTabPanel(null);
        assertEquals(-1, tabIndex(panel.tabbedPane, title));

        IntegratorDevice d = new IntegratorDevice();
        d.setName("Узел");
        GlobalState.getDevices().addReplicant(d);
        panel.reload();
        int i = tabIndex(panel.tabbedPane, title);
        GenericTablePanel<?> table = (GenericTablePanel<?>) panel.tabbedPane.getComponentAt(i);
        assertEquals(1, table.getTable().getRowCount());
        assertEquals("Узел", String.valueOf(table.getTable().getValueAt(0, 0)).trim().replace("!", ""));

        GlobalState.getDevices().cleanReplicants();
        panel.reload();
        assertEquals(-1, tabIndex(panel.tabbedPane, title));
    }
}
