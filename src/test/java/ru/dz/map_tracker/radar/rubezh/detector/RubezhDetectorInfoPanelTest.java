package ru.dz.map_tracker.radar.rubezh.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.info.pair.HorInfoPair;
import ru.dz.map_tracker.ui.UiHelpers;

class RubezhDetectorInfoPanelTest {

    private static JLabel value(Container c, String name) {
        return UiHelpers.getDescendantsOfType(HorInfoPair.class, c, true).stream()
                .filter(p -> name.equals(p.getName())).findFirst().map(HorInfoPair::getValueLabel).orElse(null);
    }

    /** The info and control panels show "Состояние" as running while the driver runs, stopped after it stops. */
    @Test
    void stateShowsRunningAndStopped() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lo)) {
            RubezhDetector detector = new RubezhDetector();
            detector.setPosition(new GeoPosition(55.754, 37.615));
            detector.setAddress(lo);
            detector.setPort(server.getLocalPort());
            detector.setMasterMode(true);
            detector.start();
            RubezhDetectorInfoPanel info = new RubezhDetectorInfoPanel(null, detector);
            RubezhDetectorControlPanel control = new RubezhDetectorControlPanel(detector);
            assertEquals("Работает", value(info, "Состояние").getText());
            assertEquals("Работает", value(control, "Состояние").getText());

            detector.stop();
            info.reload();
            control.reload();
            assertEquals("Остановлен", value(info, "Состояние").getText());
            assertEquals("Остановлен", value(control, "Состояние").getText());
        }
    }
}
