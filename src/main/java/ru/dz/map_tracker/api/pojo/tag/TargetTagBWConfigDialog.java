/*
 * Dialog that edits one tag filter rule. Its constructor builds the controls, loads the values and
 * shows itself. Each control reads and writes the rule through getter and setter lambdas, so edits
 * go straight into the item passed in.
 */
package ru.dz.map_tracker.api.pojo.tag;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.GenericSelectorConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.util.ipfilter.BlackWhite;

public class TargetTagBWConfigDialog extends AbstractConfigDialog {
    private final TargetTagBlackWhiteListCrudItem r;


    public TargetTagBWConfigDialog(Frame mf, TargetTagBlackWhiteListCrudItem r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public TargetTagBWConfigDialog(Frame mf, TargetTagBlackWhiteListCrudItem r, boolean editable, Runnable onUpdate) {
        super(mf, TargetTagBlackWhiteListCrudItem.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
        fill();
        reload();
        this.setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {
        addVerticalSpacer(cp);
        new SimpleCheckboxConfig(this, cp, "Правило активно", active -> r.setActive(active),
                () -> r.isActive());

        addVerticalSpacer(cp);
        // Offers the enum constant names, not titles. These are the same names
        // TargetTags.set(String) maps to bits. The selector is editable, so free patterns such as
        // key=value tags can be typed.
        List<String> items = Arrays.stream(TargetTagId.values( )).map(tt -> tt.name()).toList();
        new GenericSelectorConfig<String>(this, cp, "Маска признака", r::setPattern, r::getPattern, false, items)
                .setEditable(true);

        addVerticalSpacer(cp);
        // Checked means a white (allow) rule, unchecked a black (deny) rule.
        new SimpleCheckboxConfig(this, cp, "Разрешить цели с таким признаком",
                active -> r.setType(active ? BlackWhite.White : BlackWhite.Black),
                () -> r.getType() == BlackWhite.White);

        addVerticalSpacer(cp);
    }
}
