package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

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

        find(tabs, AbstractButton.class, "Общее усиление, %").doClick();
        find(tabs, JSlider.class, null).setValue(100);
        find(tabs, AbstractButton.class, "Применить").doClick();

        assertEquals(255, sent[0].getBands().iterator().next().getGain());
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
                return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
