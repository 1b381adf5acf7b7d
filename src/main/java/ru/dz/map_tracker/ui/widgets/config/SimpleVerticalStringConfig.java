/*
 * Follows the same load, accept and reload cycle as the other string editors, but uses a fixed
 * 40-column field that always sits in a vertical box with its name and tooltip.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleVerticalStringConfig implements IConfigItem {
    public SimpleVerticalStringConfig(IConfigDialog owner, JComponent tab, String name, Consumer<String> setter,
                                      Supplier<String> state, String toolTip) {
        JTextField tf = new JTextField(40);
        setFieldUiParameters(tf);

        tf.setText(state.get());
        tf.setEditable(owner.isEditable());

        // The text is read when the dialog accepts, so every edit made up to then is stored.
        owner.addAcceptor( () -> {
            setter.accept(tf.getText());
            return true;
        });
        owner.addReloader(()->tf.setText(state.get()));
        makeVerticalBox(tab, tf, name, toolTip);
    }
}
