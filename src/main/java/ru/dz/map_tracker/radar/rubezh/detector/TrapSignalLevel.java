/*
 * Immutable record of one detected emission: receipt time, frequency, bandwidth, azimuth and
 * level. As a table item, it opens a generic object window, and its annotated getter provides the
 * detection-time field.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Frequency;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

/**
 * RubezhDetector true radio emission level
 * @param detected
 * @param frequency
 * @param level
 */
record TrapSignalLevel(
    Instant detected,
    Frequency frequency,
    Frequency bandWidth,
    Azimuth azimuth,
    int level
) implements ITableItem {

    /**
     * Shared static formatter; it needs a zone because an Instant has none, and it uses the system
     * default zone.
     */
    private final static DateTimeFormatter formatterSec = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

    @Override
    public void openDetailedView() {
        new GenericObjectWindow(this, "Рубеж - срабатывание");
    }

    @ObjectWindow(displayName ="Время обнаружения", order = 1)
    public String getCreatedString() {
        return formatterSec.format(detected);
    }

    public String toStringShort() {
        // For example, 433.92 MHz at level 57 gives "12:03:05 @  433.920 МГц сигнал 57%", since
        // %8.3f pads the seven-character number to eight.
        return String.format("%s @ %8.3f МГц сигнал %2d%%", getCreatedString(), frequency.toMHz(), level );
    }

};
