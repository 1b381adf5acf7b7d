/*
 * Drawing counterpart for a DeviceBlueprintItem, keeping its own typed reference to the item.
 */
package ru.dz.map_tracker.ui.blueprint;

public class DeviceBlueprintItemUI extends AbstractBlueprintItemUI {
    private final DeviceBlueprintItem item;

    public DeviceBlueprintItemUI(DeviceBlueprintItem item) {
        super(item);
        this.item = item;
    }


}
