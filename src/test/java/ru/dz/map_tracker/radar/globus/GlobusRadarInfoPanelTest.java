package ru.dz.map_tracker.radar.globus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Container;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.IAuth;

class GlobusRadarInfoPanelTest {

    private static JButton button(Container c, String toolTip) {
        return UiHelpers.getDescendantsOfType(JButton.class, c, true).stream()
                .filter(b -> toolTip.equals(b.getToolTipText())).findFirst().orElse(null);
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
