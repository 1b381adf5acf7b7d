package ru.dz.map_tracker.radar.globus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.IAuth;

class GlobusRadarInfoPanelTest {

    private static JButton button(Container c, String toolTip) {
        for (Component x : c.getComponents()) {
            if (x instanceof JButton b && toolTip.equals(b.getToolTipText()))
                return b;
            if (x instanceof Container cc && button(cc, toolTip) != null)
                return button(cc, toolTip);
        }
        return null;
    }

    /** Logged in as watch/watch, the panel's reload leaves the start button disabled, like stop. */
    @Test
    void watchUserCannotStartRadar() {
        GlobalState gs = GlobalState.get();
        IAccessRights access = gs.access;
        gs.access = IAuth.getRights("watch", "watch");
        try {
            GlobusRadarInfoPanel panel = new GlobusRadarInfoPanel(null, new GlobusRadar());
            JButton start = button(panel, "Включить радар");
            assertNotNull(start);
            assertFalse(start.isEnabled());
            assertFalse(button(panel, "Остановить радар").isEnabled());
        } finally {
            gs.access = access;
        }
    }
}
