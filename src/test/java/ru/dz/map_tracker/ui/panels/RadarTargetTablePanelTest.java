package ru.dz.map_tracker.ui.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * The main window's target table, sorted by a column as a click on its header does, reads the
 * targets once per reload, so sorting many targets takes no time.
 */
class RadarTargetTablePanelTest {

	@Test
	void sortedTableStaysResponsive() throws Exception {
		MapFrame[] mf = new MapFrame[1];
		SwingUtilities.invokeAndWait(() -> mf[0] = new MapFrame());
		try {
			// Old tracks, so their relevance, which the table's own order follows, does not change
			// while it is sorted.
			Instant old = Instant.now().minusSeconds(3600);
			for( int i = 0; i < 2000; i++ )
				mf[0].updateTarget(new TargetState(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rls", 1), "t" + i),
						ITargetCorrection.getNullCorrection()).setPosition(new GeoPosition(55.75, 37.6 + i * 1e-4)).setTime(old).build()));
			JTable table = UiHelpers.getDescendantsOfType(RadarTargetTablePanel.class, mf[0].getContentPane(), true).get(0).getTable();
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> SwingUtilities.invokeAndWait(() -> {
				table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
				for( int r = 0; r < table.getRowCount(); r++ )
					table.getValueAt(r, 0);
			}));
			assertEquals(2000, table.getRowCount());
		} finally {
			SwingUtilities.invokeAndWait(mf[0]::dispose);
		}
	}
}
