package ru.dz.map_tracker.ui.windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.db.TargetUpdateType;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * The History window's map over stored rows: a target whose only point was rolled back has no
 * track, and the minimum length 0 lists and draws the other targets.
 */
class DbQueryMapWindowTest {

    private static TargetUpdate<?> row(String id, TargetUpdateType type) {
        TargetUpdateBuilder<?> b = new TargetUpdateBuilder<>(new TargetId(new DeviceId("host", "rls", 1), id), null)
                .setPosition(new GeoPosition(55.75, 37.6)).setTime(Instant.parse("2024-05-01T10:00:00Z"));
        b.setUpdateType(type);
        return b.build();
    }

    @Test
    void zeroMinimumSkipsRolledBackTarget() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        boolean tips = MinorState.get().showTipOfDay;
        MinorState.get().showTipOfDay = false;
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
            List<TargetUpdate<?>> rows = new ArrayList<>(List.of(
                    row("1", TargetUpdateType.NEW), row("2", TargetUpdateType.NEW), row("1", TargetUpdateType.ROLLBACK)));
            SwingUtilities.invokeAndWait(() -> {
                DbQueryMapWindow w = new DbQueryMapWindow(rows);
                try {
                    // All tracks are shown as the minimum drops to 0; only "all" and target 2 are listed.
                    UiHelpers.getDescendantsOfType(JSpinner.class, w.getContentPane(), true).get(0).setValue(0);
                    JComboBox<?> targets = UiHelpers.getDescendantsOfType(JComboBox.class, w.getContentPane(), true).get(1);
                    assertEquals(2, targets.getItemCount());
                    assertEquals("2", ((TargetId) targets.getItemAt(1)).getId());
                } finally {
                    w.dispose();
                }
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> GlobalState.getMf().dispose());
            mf.set(GlobalState.get(), null);
            MinorState.get().showTipOfDay = tips;
        }
    }
}
