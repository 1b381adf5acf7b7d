package ru.dz.map_tracker.ui.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.ui.windows.TargetUpdateListDataModel;

/**
 * The history window's table: target updates shown through TargetUpdateListDataModel in a
 * GenericTablePanel, filtered by target id and sorted by time.
 */
class GenericTablePanelTest {

    private static TargetUpdate<?> update(String id, int second) {
        return new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), id), null)
                .setTime(Instant.parse("2024-05-01T10:00:00Z").plusSeconds(second))
                .build();
    }

    @Test
    void tableShowsFiltersAndSortsTargetUpdates() {
        TargetUpdate<?> a = update("12", 10), b = update("7", 30), c = update("112", 20);
        TargetUpdateListDataModel model = new TargetUpdateListDataModel();
        GenericTablePanel<TargetUpdate<?>> panel = new GenericTablePanel<>(null, model) {
            @Override public String getWindowName() { return null; }
            @Override public String getHelpFileName() { return null; }
            @Override public void fillToolBar(JToolBar tb) { }
        };
        JTable table = panel.getTable();

        panel.setData(new ArrayList<>(List.of(a, b, c)));
        assertEquals(3, table.getRowCount());
        assertEquals(3, panel.getContentCount());
        assertEquals("Время", table.getColumnName(0));
        assertNull(panel.getSelected());

        // The id filter is a substring match: "12" keeps 12 and 112.
        model.setTargetId("12");
        panel.reload();
        assertEquals(2, table.getRowCount());

        // Newest first: the selected view row maps back to the model row.
        table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
        table.setRowSelectionInterval(0, 0);
        assertSame(c, panel.getSelected());
        table.setRowSelectionInterval(1, 1);
        assertSame(a, panel.getSelected());
    }
}
