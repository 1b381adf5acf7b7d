/*
 * Binds a one-line text field to a string setting of a config dialog. The field is filled from the
 * supplier, the dialog's acceptor writes the text back through the setter, and its reloader fills
 * the field again from the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleStringConfig implements IConfigItem {
    /**
     * Kept as a field so that setText and setEnabled can reach the field after construction.
     */
    final JTextField tf = new JTextField();
    public SimpleStringConfig(IConfigDialog owner, JComponent tab, String name, Consumer<String> setter,
                              Supplier<String> state, int width) {
        setFieldUiParameters(tf);
        tf.setText(state.get());

        // The custom look gets a 10-column field; otherwise the field is 30 columns wide.
        if(GlobalState.get().isCustomLook())
            tf.setColumns(10);
        else
            tf.setColumns(30);

        tf.setEditable(owner.isEditable()); // Is editable

        owner.addAcceptor( () -> {
            setter.accept(tf.getText());
            return true;
        });
        owner.addReloader(()->setText(state.get()));

        // With horizontal controls on, the field and name go into a vertical box; otherwise they
        // go into a horizontal one.
        if(getIsHorizontalControls())
            tab.add(makeVerticalBox(tf, name, 0, "LabelPanel"));
        else
            tab.add(makeHorizontalBox(tf, name, 0));
    }

    private void setText(String string) {
        tf.setText(string);
    }

    public void setEnabled(boolean enabled) {
        tf.setEnabled(enabled);
    }
}
