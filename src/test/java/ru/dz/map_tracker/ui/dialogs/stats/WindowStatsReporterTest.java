package ru.dz.map_tracker.ui.dialogs.stats;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.codahale.metrics.MetricRegistry;

import ru.dz.map_tracker.ui.dialogs.ErrorLogTextArea;

/**
 * The statistics tab shows the registry's metrics after a report.
 */
class WindowStatsReporterTest {

	@Test
	void reportWritesMetricsToTheTab() throws Exception {
		MetricRegistry registry = new MetricRegistry();
		registry.counter("pipe.targets").inc(3);
		registry.meter("pipe.updates").mark();

		ErrorLogTextArea tab = new ErrorLogTextArea("Статистика не собрана");
		JTextArea ta = (JTextArea) tab.makeScroll().getViewport().getView();

		WindowStatsReporter.forRegistry(registry, tab)
				.convertRatesTo(TimeUnit.SECONDS)
				.convertDurationsTo(TimeUnit.MILLISECONDS)
				.build()
				.report();
		SwingUtilities.invokeAndWait(() -> {});

		String text = ta.getText();
		assertTrue(text.contains("pipe.targets\n    count = 3"), text);
		assertTrue(text.contains("pipe.updates"), text);
	}
}
