/*
 * Lists the release kinds of a product version, each mapped to a Russian label by getDescription.
 */
package ru.dz.licenser.server.pojo;

public enum VersionStatus {
    Beta, Release, BugFix, LongTimeSupport;

    public String getDescription() {
        return switch(this) {
            case Beta -> "Бета";
            case Release -> "Релиз";
            case BugFix -> "Исправление";
            case LongTimeSupport -> "Длительная поддержка";
        };
    }

}
