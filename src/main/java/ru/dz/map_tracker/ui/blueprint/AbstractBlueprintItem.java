package ru.dz.map_tracker.ui.blueprint;

/**
 * Node of the system diagram: a named thing of some type, drawn by its UI.
 */
public abstract class AbstractBlueprintItem {
    private final BlueprintItemType type;
    private String name;

    public AbstractBlueprintItem(BlueprintItemType type) {
        this(type, "");
    }

    public AbstractBlueprintItem(BlueprintItemType type, String name) {
        this.type = type;
        this.name = name;
    }

    public BlueprintItemType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Kind of the thing, shown above its name. */
    public abstract String getTypeName();

    public abstract AbstractBlueprintItemUI getUI();
}
