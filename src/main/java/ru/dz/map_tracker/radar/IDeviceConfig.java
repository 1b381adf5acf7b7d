/*
 * Device settings that track unsaved changes, serialize to JSON and copy values from another
 * device.
 */
package ru.dz.map_tracker.radar;

public interface IDeviceConfig {

    boolean isModified();
    String saveToJson();
    void updateFrom(IDevice other);

}
