/*
 * Drawing counterpart for an IntegratorBlueprintItem, keeping its own typed reference to the item.
 */
package ru.dz.map_tracker.ui.blueprint;

public class IntegratorBlueprintItemUI extends AbstractBlueprintItemUI {
    private final IntegratorBlueprintItem item;

    public IntegratorBlueprintItemUI(IntegratorBlueprintItem item) {
        super(item);
        this.item = item;
    }


}
