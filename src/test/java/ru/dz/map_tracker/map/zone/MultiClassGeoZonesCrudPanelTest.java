package ru.dz.map_tracker.map.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.ui.UiHelpers;

class MultiClassGeoZonesCrudPanelTest {

    @Test
    void importedZonesJoinTheEditedList(@TempDir File dir) throws Exception {
        GeoZones file = new GeoZones();
        GeoZone zone = new GeoZone("imported", 0);
        zone.create3points(new GeoPosition(50.0, 30.0));
        file.add(zone);
        File json = new File(dir, "GeoZones.json");
        file.storeTo(json);

        List<AbstractTriggerGeoZone> edited = new ArrayList<>();
        MultiClassGeoZonesCrudPanel[] panel = new MultiClassGeoZonesCrudPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new MultiClassGeoZonesCrudPanel(edited, new GeoZone()));
        for (JButton b : UiHelpers.getDescendantsOfType(JButton.class, panel[0], true))
            if ("Импорт JSON".equals(b.getText()))
                SwingUtilities.invokeLater(b::doClick);

        JFileChooser fc = null;
        for (int i = 0; i < 100 && fc == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isVisible() && !UiHelpers.getDescendantsOfType(JFileChooser.class, d, true).isEmpty())
                    fc = UiHelpers.getDescendantsOfType(JFileChooser.class, d, true).get(0);
        }
        JFileChooser chooser = fc;
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(json);
            chooser.approveSelection();
        });
        for (int i = 0; i < 100 && edited.isEmpty(); i++)
            Thread.sleep(100);
        assertEquals(List.of(zone), edited);
    }
}
