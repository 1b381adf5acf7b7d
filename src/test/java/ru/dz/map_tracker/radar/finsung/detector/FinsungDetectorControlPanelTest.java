package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.ui.UiHelpers;

class FinsungDetectorControlPanelTest {

    /** The aggregate slider at its 100 % sends the full gain, 255, to every band. */
    @Test
    void aggregateSliderAtMaximumSendsFullGain() {
        FinSungBands[] sent = new FinSungBands[1];
        FinsungDetector detector = new FinsungDetector() {
            final FinsungDetectorDeviceController controller = new FinsungDetectorDeviceController(this) {
                @Override
                public void setParameters(FinSungBands params) { sent[0] = params; }
            };
            @Override
            public FinsungDetectorDeviceController getController() { return controller; }
        };
        detector.getState().setBands(List.of(new FinSungBand(433f, 1, 40)));
        FinsungDetectorControlPanel panel = new FinsungDetectorControlPanel(detector);
        JTabbedPane tabs = new JTabbedPane();
        panel.addCustomTabs(tabs);

        find(tabs, AbstractButton.class, b -> "Общее усиление, %".equals(b.getText())).doClick();
        find(tabs, JSlider.class, s -> true).setValue(100);
        find(tabs, AbstractButton.class, b -> "Применить".equals(b.getText())).doClick();

        assertEquals(255, sent[0].getBands().iterator().next().getGain());
    }

    private static <T extends JComponent> T find(Container c, Class<T> type, Predicate<T> test) {
        return UiHelpers.getDescendantsOfType(type, c, true).stream().filter(test).findFirst().orElse(null);
    }
}
