/*
 * Supplies the rows and cells of a table of radar target waypoints. setData stores the full list
 * in the parent model, then copies into a local list only the waypoints that the shared LeftPanel
 * filter accepts, or that carry auto tags while the auto-tag option is on and the target is not
 * hidden from this window. getData, getRowCount, getRow and getValueAt all read that filtered
 * list, so row indexes refer to filtered rows. The Column enum fixes, in declaration order, each
 * column's header, the function that turns a waypoint into cell text, and optional width hints
 * that onInit turns into Swing column widths.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.FontMetrics;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DroneDetectionData;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.pipe.AutoTag;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.LeftPanel;

/**
 * @noinspection SameReturnValue
 */
public class SelectedTargetsListDataModel extends GenericListDataModel<RadarTargetWaypoint> {

    /**
     * Declaration order is the column order: getColumnNames, getValueAt and onInit all index
     * columns by ordinal, and the window's default sort finds TIME by ordinal, so reordering
     * constants moves header, cell text and width together.
     */
    public enum Column {
        /**
         * Date and time both come from the target's first history update, placed in the system
         * default zone; the test strings format the current moment only to measure a typical text
         * width.
         */
        DATE(ColumnBuilder.builder()
                .withName("Дата")
                .withRenderer(w -> DATE_FORMATTER.format(getFirstOccurrenceTime(w.getState())))
                .withTestString(() -> DATE_FORMATTER.format(LocalDateTime.now()))),
        TIME(ColumnBuilder.builder()
                .withName("Время")
                .withRenderer(w -> TIME_FORMATTER.format(getFirstOccurrenceTime(w.getState())))
                .withTestString(() -> TIME_FORMATTER.format(LocalDateTime.now()))),
        TARGET_SOURCE_NAME(ColumnBuilder.builder()
                .withName("Источник цели")
                .withRenderer(w -> getDeviceName(w.getState()))),
        /**
         * The test string here only sizes the column, since real place text can fall back to
         * rounded coordinates of varying length.
         */
        TARGET_SOURCE_LOCATION(ColumnBuilder.builder()
                .withName("Место")
                .withRenderer(w -> getDeviceLocation(w.getState()))
                .withTestString(() -> "Сосново")),
        TARGET_ID(ColumnBuilder.builder()
                .withName("Ид")
                .withRenderer(w -> w.getId().toString())
                .withMinWidth(110)),
        TARGET_TYPE(ColumnBuilder.builder()
                .withName("Тип")
                .withRenderer(RadarTargetWaypoint::getTypeName)
                .withMinWidth(120)),
        /**
         * Both numeric columns format with one decimal place using the default locale, so the
         * decimal separator follows the JVM locale; speed is converted to km/h before formatting.
         */
        TARGET_HEIGHT(ColumnBuilder.builder()
                .withName("Высота, м")
                .withRenderer(w -> "%.1f".formatted(w.getState().getHeight()))),
        TARGET_SPEED(ColumnBuilder.builder()
                .withName("Скорость, км/ч")
                .withRenderer(w -> "%.1f".formatted(w.getState().getSpeed().toKilometersPerHour()))),
        /**
         * This is the only column with a preferred width; onInit raises it to at least the
         * computed minimum.
         */
        EXTRA_INFO(ColumnBuilder.builder()
                .withName("Доп. информация")
                .withRenderer(w -> getAdditionalInfo(w.getState()))
                .withMinWidth(200)
                .withPreferredWidth(500)),
        ;

        private final String name;
        private final Function<RadarTargetWaypoint, String> renderer;
        /**
         * A width of -1 means no hint and a null testString means no sample text; onInit then
         * sizes the column from the header alone.
         */
        private final int minWidth;
        private final Supplier<String> testString;
        private final int prefferedWidth;

        Column(final ColumnBuilder builder) {
            this.name = builder.name;
            this.renderer = builder.renderer;
            this.minWidth = builder.minWidth;
            this.testString = builder.testString;
            this.prefferedWidth = builder.preferredWidth;
        }

        public String getName() {
            return this.name;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public Function<RadarTargetWaypoint, String> getRenderer() {
            return renderer;
        }

        /**
         * Fluent builder read once by the Column constructor; the private constructor makes
         * builder() the only entry point, and unset fields keep the defaults onInit treats as
         * missing hints.
         */
        public static class ColumnBuilder {
            private String name;
            private Function<RadarTargetWaypoint, String> renderer;
            private int minWidth = -1;
            private Supplier<String> testString = null;
            private int preferredWidth = -1;

            private ColumnBuilder() {
            }

            public static ColumnBuilder builder() {
                return new ColumnBuilder();
            }

            public ColumnBuilder withName(String name) {
                this.name = name;
                return this;
            }

            public ColumnBuilder withRenderer(Function<RadarTargetWaypoint, String> renderer) {
                this.renderer = renderer;
                return this;
            }

            public ColumnBuilder withMinWidth(int minWidth) {
                this.minWidth = minWidth;
                return this;
            }

            public ColumnBuilder withTestString(Supplier<String> testString) {
                this.testString = testString;
                return this;
            }

            public ColumnBuilder withPreferredWidth(int preferredWidth) {
                this.preferredWidth = preferredWidth;
                return this;
            }
        }
    }

    /**
     * Rebuilt from scratch on every setData, so it stays unchanged until the next call even if the
     * LeftPanel filter, the auto-tag option or a target's hidden flag changes.
     */
    private final List<RadarTargetWaypoint> filteredList = new ArrayList<>();

    @Override
    public List<RadarTargetWaypoint> getData() {
        return filteredList;
    }

    @Override
    public void setData(List<RadarTargetWaypoint> rows) {
        // The parent keeps the full list, and applyFilter reads it back through super.getData()
        // because this class overrides getData to return the filtered list.
        super.setData(rows);
        applyFilter();
    }

    private void applyFilter() {
        filteredList.clear();
        for (var wp : super.getData()) {
            if (passesFilter(wp)) {
                filteredList.add(wp);
            }
        }
    }

    /**
     * A waypoint is kept when either check accepts it; the LeftPanel filter runs first, so the
     * auto-tag check only runs for rows it rejects.
     */
    private boolean passesFilter(RadarTargetWaypoint wp) {
        if (LeftPanel.filter.test(wp)) {
            return true;
        }
        if (displayAutoTagged(wp)) {
            return true;
        }
        return false;
    }

    /**
     * All four conditions must hold; a null tag collection short-circuits before isEmpty is
     * called, and the hidden flag is the one the window sets on a shift-press.
     */
    private static boolean displayAutoTagged(RadarTargetWaypoint wp) {
        return MinorState.get().showAutoTaggedOnSelectedWindow
                && wp.getState().getAutoTags() != null
                && !wp.getState().getAutoTags().isEmpty()
                && !wp.getState().isHideFromSelected();
    }

    @Override
    public int getRowCount() {
        return getData().size();
    }

    @Override
    public RadarTargetWaypoint getRow(int selectedRow) {
        return getData().get(selectedRow);
    }

    @Override
    protected String[] getColumnNames() {
        return Arrays.stream(Column.values()).map(Column::getName).toArray(String[]::new);
    }

    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");

    /**
     * column is a model index, mapped straight to the Column constant with the same ordinal.
     */
    @Override
    public Object getValueAt(int row, int column) {
        RadarTargetWaypoint targetEvent = getRow(row);
        return Column.values()[column].renderer.apply(targetEvent);
    }

    /**
     * Drone detection data on the latest update supplies its own short summary; any other data
     * gives the count of history points. Auto tags, if present, are appended after a semicolon
     * label, sorted by name and joined with slashes, so tags named B and A appear as A/B.
     */
    private static String getAdditionalInfo(TargetState targetState) {
        JsonAPI.IInterface data = targetState.getLastUpdate().getData();
        String shortInfo;
        if (data instanceof DroneDetectionData ddd) {
            shortInfo = ((DroneDetectionData) data).getShortInfo();
        } else {
            shortInfo = targetState.getHistory().size() + " Точек";
        }
        Set<AutoTag> autoTags = targetState.getAutoTagsAsObject();
        if (autoTags != null && !autoTags.isEmpty()) {
            shortInfo += "; АвтоТеги: "
                    + autoTags.stream()
                    .sorted(Comparator.comparing(AutoTag::getName))
                    .map(AutoTag::getName)
                    .collect(Collectors.joining("/"));
        }
        return shortInfo;
    }

    private static String getDeviceName(TargetState targetState) {
        IDevice device = targetState.getDevice();
        return device != null ? device.getName() : "Неизвестно";
    }

    /**
     * A blank place name is replaced by the device position as latitude, longitude with four
     * decimals; a null device gives the same unknown text as getDeviceName.
     */
    private static String getDeviceLocation(TargetState targetState) {
        IDevice device = targetState.getDevice();
        if (device != null) {
            String location = device.getPlace();
            if (location.isBlank()) {
                GeoPosition position = device.getPosition();
                location = roundToFourDecimal(position.getLatitude())
                        + ", "
                        + roundToFourDecimal(position.getLongitude());
            }
            return location;
        }
        return "Неизвестно";
    }

    /**
     * Treats the first history entry as the first sighting, so the history must hold at least one
     * update or get(0) throws.
     */
    private static ZonedDateTime getFirstOccurrenceTime(TargetState targetState) {
        List<TargetUpdate<?>> history = targetState.getHistory();
        return history.get(0).getTime().atZone(ZoneId.systemDefault());
    }

    /**
     * Example: 59.123456 times 10000 is 591234.56, Math.round gives 591235, and dividing back
     * yields 59.1235.
     */
    private static double roundToFourDecimal(double value) {
        return Math.round(value * 10000.0) / 10000.0;
    }

    /**
     * For each column the minimum is the largest of its hint, the header width plus 5 px, and the
     * test string width plus 10 px when one exists; the preferred width is then the larger of its
     * hint and that minimum. Example: a 40 px header and a 60 px test string with no hints give
     * minimum 70 and preferred 70, while EXTRA_INFO keeps minimum 200, unless its header is wider,
     * and preferred 500. Columns are looked up by ordinal, so this assumes view order still
     * matches model order at init.
     */
    @Override
    public void onInit(JTable table) {
        final TableColumnModel columnModel = table.getColumnModel();
        for (Column column : Column.values()) {
            TableColumn tableColumn = columnModel.getColumn(column.ordinal());
            FontMetrics fontMetrics = table.getFontMetrics(table.getFont());

            int minWidth = column.minWidth;
            int preferredWidth = column.prefferedWidth;
            int columnNameWidth = fontMetrics.stringWidth(column.name) + 5;
            minWidth = Math.max(columnNameWidth, minWidth);
            if (column.testString != null) {
                String testString = column.testString.get();
                int testStringWidth = fontMetrics.stringWidth(testString) + 10;
                minWidth = Math.max(minWidth, testStringWidth);
            }
            if (minWidth > 0) {
                tableColumn.setMinWidth(minWidth);
            }
            preferredWidth = Math.max(preferredWidth, minWidth);
            if (preferredWidth > 0) {
                tableColumn.setPreferredWidth(preferredWidth);
            }
        }

        super.onInit(table);
    }
}
