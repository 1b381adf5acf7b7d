package ru.dz.map_tracker.ui.widgets.config;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.zone.KmlFileGeoZone;
import ru.dz.map_tracker.ui.dialogs.ZoneConfigDialog;

/**
 * "KML-Геозона" in the zones tab: the editor of a new zone, which has no points yet, opens and
 * paints over the main window's map.
 */
class KmlZoneMapConfigTest {

    @Test
    void editorOpensForNewZone() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        boolean tips = MinorState.get().showTipOfDay;
        MinorState.get().showTipOfDay = false;
        UiState.loadFonts();
        UiState.get().resetFonts();
        Field mf = GlobalState.class.getDeclaredField("mf");
        mf.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            try {
                mf.set(GlobalState.get(), new MapFrame());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            KmlFileGeoZone zone = new KmlFileGeoZone();
            zone.initDefaults();
            SwingUtilities.invokeLater(() -> zone.editUI(null));
            ZoneConfigDialog dialog = null;
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof ZoneConfigDialog d && d.isVisible())
                        dialog = d;
            }
            assertNotNull(dialog, "no zone editor within 10 s");
            ZoneConfigDialog shown = dialog;
            SwingUtilities.invokeAndWait(() -> shown.paint(new BufferedImage(shown.getWidth(), shown.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics()));
            SwingUtilities.invokeAndWait(dialog::dispose);
        } finally {
            SwingUtilities.invokeAndWait(() -> GlobalState.getMf().dispose());
            mf.set(GlobalState.get(), null);
            MinorState.get().showTipOfDay = tips;
        }
    }
}
