package ru.dz.map_tracker.ui.dialogs.stats;

import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.codahale.metrics.Snapshot;
import com.codahale.metrics.Timer;

import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextArea;

/**
 * Writes the metrics of a registry, as text, into an error log text area on every report.
 */
public class WindowStatsReporter extends ScheduledReporter {

	private final ErrorLogTextArea out;

	public static Builder forRegistry(MetricRegistry registry, ErrorLogTextArea out) {
		return new Builder(registry, out);
	}

	public static class Builder {
		private final MetricRegistry registry;
		private final ErrorLogTextArea out;
		private TimeUnit rateUnit = TimeUnit.SECONDS;
		private TimeUnit durationUnit = TimeUnit.MILLISECONDS;

		private Builder(MetricRegistry registry, ErrorLogTextArea out) {
			this.registry = registry;
			this.out = out;
		}

		public Builder convertRatesTo(TimeUnit u) {
			rateUnit = u;
			return this;
		}

		public Builder convertDurationsTo(TimeUnit u) {
			durationUnit = u;
			return this;
		}

		public WindowStatsReporter build() {
			return new WindowStatsReporter(registry, out, rateUnit, durationUnit);
		}
	}

	private WindowStatsReporter(MetricRegistry registry, ErrorLogTextArea out, TimeUnit rateUnit, TimeUnit durationUnit) {
		super(registry, "window-reporter", MetricFilter.ALL, rateUnit, durationUnit);
		this.out = out;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void report(SortedMap<String, Gauge> gauges, SortedMap<String, Counter> counters,
			SortedMap<String, Histogram> histograms, SortedMap<String, Meter> meters, SortedMap<String, Timer> timers) {
		StringBuilder sb = new StringBuilder();

		section(sb, "Gauges", gauges.isEmpty());
		for( Map.Entry<String, Gauge> e : gauges.entrySet() )
			sb.append(e.getKey()).append("\n    value = ").append(e.getValue().getValue()).append('\n');

		section(sb, "Counters", counters.isEmpty());
		for( Map.Entry<String, Counter> e : counters.entrySet() )
			sb.append(e.getKey()).append("\n    count = ").append(e.getValue().getCount()).append('\n');

		section(sb, "Histograms", histograms.isEmpty());
		for( Map.Entry<String, Histogram> e : histograms.entrySet() ) {
			sb.append(e.getKey()).append("\n    count = ").append(e.getValue().getCount()).append('\n');
			snapshot(sb, e.getValue().getSnapshot(), 1, "");
		}

		section(sb, "Meters", meters.isEmpty());
		for( Map.Entry<String, Meter> e : meters.entrySet() ) {
			sb.append(e.getKey()).append('\n');
			rates(sb, e.getValue());
		}

		section(sb, "Timers", timers.isEmpty());
		for( Map.Entry<String, Timer> e : timers.entrySet() ) {
			sb.append(e.getKey()).append('\n');
			rates(sb, e.getValue());
			snapshot(sb, e.getValue().getSnapshot(), convertDuration(1), " " + getDurationUnit());
		}

		String text = sb.toString();
		UiHelpers.runOnUiThreadAsync(() -> {
			out.clear();
			out.println(text);
			out.flush();
		});
	}

	private static void section(StringBuilder sb, String name, boolean empty) {
		if( !empty )
			sb.append("-- ").append(name).append(" ----------------------------------------\n");
	}

	private void rates(StringBuilder sb, com.codahale.metrics.Metered m) {
		String unit = " events/" + getRateUnit();
		sb.append(String.format("    count = %d%n", m.getCount()));
		sb.append(String.format("    mean rate = %.2f%s%n", convertRate(m.getMeanRate()), unit));
		sb.append(String.format("    1-minute rate = %.2f%s%n", convertRate(m.getOneMinuteRate()), unit));
		sb.append(String.format("    5-minute rate = %.2f%s%n", convertRate(m.getFiveMinuteRate()), unit));
		sb.append(String.format("    15-minute rate = %.2f%s%n", convertRate(m.getFifteenMinuteRate()), unit));
	}

	private static void snapshot(StringBuilder sb, Snapshot s, double factor, String unit) {
		sb.append(String.format("    min = %.2f%s%n", s.getMin() * factor, unit));
		sb.append(String.format("    max = %.2f%s%n", s.getMax() * factor, unit));
		sb.append(String.format("    mean = %.2f%s%n", s.getMean() * factor, unit));
		sb.append(String.format("    median = %.2f%s%n", s.getMedian() * factor, unit));
		sb.append(String.format("    99%% <= %.2f%s%n", s.get99thPercentile() * factor, unit));
	}
}
