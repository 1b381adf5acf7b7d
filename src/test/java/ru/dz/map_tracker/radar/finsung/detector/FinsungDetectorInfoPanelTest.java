package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.UiHelpers;

class FinsungDetectorInfoPanelTest {

    /** In the custom look the alarm button beside the 278 wide auto button still gets a usable width. */
    @Test
    void customLookAlarmButtonHasPositiveWidth() {
        MinorState ms = MinorState.get();
        String look = ms.customLookName;
        ms.customLookName = "Dark";
        try {
            FinsungDetectorInfoPanel panel = new FinsungDetectorInfoPanel(null, new FinsungDetector());
            JButton alarm = UiHelpers.getDescendantsOfType(JButton.class, panel, true).stream()
                    .filter(b -> "Тревога".equals(b.getText())).findFirst().orElse(null);
            assertNotNull(alarm);
            assertTrue(alarm.getPreferredSize().width > 0, "alarm width " + alarm.getPreferredSize().width);
        } finally {
            ms.customLookName = look;
        }
    }
}
