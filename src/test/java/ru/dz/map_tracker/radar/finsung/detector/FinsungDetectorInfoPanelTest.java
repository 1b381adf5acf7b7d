package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.MinorState;

class FinsungDetectorInfoPanelTest {

    private static JButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof JButton b && text.equals(b.getText()))
                return b;
            if (x instanceof Container cc && button(cc, text) != null)
                return button(cc, text);
        }
        return null;
    }

    /** In the custom look the alarm button beside the 278 wide auto button still gets a usable width. */
    @Test
    void customLookAlarmButtonHasPositiveWidth() {
        MinorState ms = MinorState.get();
        String look = ms.customLookName;
        ms.customLookName = "Dark";
        try {
            FinsungDetectorInfoPanel panel = new FinsungDetectorInfoPanel(null, new FinsungDetector());
            JButton alarm = button(panel, "Тревога");
            assertNotNull(alarm);
            assertTrue(alarm.getPreferredSize().width > 0, "alarm width " + alarm.getPreferredSize().width);
        } finally {
            ms.customLookName = look;
        }
    }
}
