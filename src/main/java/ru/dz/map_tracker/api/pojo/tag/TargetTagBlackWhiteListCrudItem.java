/*
 * Editable tag filter rule. It keeps the user's raw pattern separate from the anchored regex that
 * the parent class matches with. It names itself by its allow or deny state and its pattern, and
 * opens its edit dialog on GlobalState's main frame.
 */
package ru.dz.map_tracker.api.pojo.tag;

import java.util.Objects;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.util.ipfilter.BlackWhite;

public class TargetTagBlackWhiteListCrudItem extends TargetTagBlackWhiteListItem implements ICrudItem, Cloneable {
    public static String getInstanceTypeName() {
        return "Фильтр тега цели";
    }

    /**
     * Default pattern. The no-arg constructor does not apply it; initDefaults turns it into the
     * regex.
     */
    private String pattern = "InZone=Аэропорт"; // NON-NLS

    public TargetTagBlackWhiteListCrudItem () {}

    public TargetTagBlackWhiteListCrudItem (BlackWhite type, String pattern) {
        setType(type);
        setPattern(pattern);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new TargetTagBWConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new GenericObjectWindow(this, getName());
    }

    @Override
    public void initDefaults() {
        setRegex(pattern);
    }

    /**
     * Stores the raw text for display and editing. setRegex anchors it, e.g. a|b becomes ^(a|b)$.
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
        setRegex(pattern);
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public String getName() {
        // A white rule gets the allow label; any other type gets the deny label.
        final String onoff = getType() == BlackWhite.White ? "Разрешено" : "Запрещено";
        return onoff + ": " + pattern;
    }

    @Override
    public String toString() {
        return getName();
    }



    /**
     * Equal only for the same concrete class, equal parent state and an equal pattern; hashCode
     * combines the same parts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        final TargetTagBlackWhiteListCrudItem that = (TargetTagBlackWhiteListCrudItem) o;
        return Objects.equals(pattern, that.pattern);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), pattern);
    }
}
