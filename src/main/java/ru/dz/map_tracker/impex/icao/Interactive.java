package ru.dz.map_tracker.impex.icao;

/**
 * Text lines of the short aircraft list (info panel, list panel), one aircraft a line.
 */
public class Interactive {
    private static final String FORMAT = "%-6s %-8s %7s %6s %5s";

    public static String getShortListHeader() {
        return String.format(FORMAT, "Борт", "Рейс", "Высота", "Скор.", "Курс");
    }

    static String getShortListLine(Aircraft a) {
        return String.format(FORMAT, a.getHexId(), a.getFlight(), a.getAltitudeString(), a.getSpeedString(), a.getHeadingString());
    }
}
