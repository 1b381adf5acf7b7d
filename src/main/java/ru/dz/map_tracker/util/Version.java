/*
 * Supplies the version string, build date and display name as static values. The name is followed
 * by the instance suffix from global state, in parentheses.
 */
package ru.dz.map_tracker.util;

import ru.dz.map_tracker.GlobalState;

public class Version extends Build {
    private static final String VERSION = "0.8.0";

    public static String getVersion() {
        return VERSION + "-1149";
    }

    public static String getProgramName() {
        String name = "Арьергард";
        String instanceSuffix = GlobalState.get().getInstanceSuffix();

        // A null or blank suffix leaves the plain name unchanged.
        if( !(instanceSuffix == null || instanceSuffix.isBlank()) ) {
            name += " (" + instanceSuffix + ")";
        }
        return name;
    }

    public static String get() {
        return getVersion();
    }

    public static String getDate() {
        return "February 11 2025";
    }
}
