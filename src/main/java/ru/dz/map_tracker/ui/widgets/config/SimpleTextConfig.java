/*
 * Binds a multi-line text area, nLines rows by 40 columns, to a string setting. The owning
 * dialog's acceptor stores the text through the setter, and its reloader fills the area again from
 * the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleTextConfig implements IConfigItem {
    public SimpleTextConfig(IConfigDialog owner, JComponent tab, String name, Consumer<String> setter,
                            Supplier<String> state, String toolTip, int nLines) {
        JTextArea tf = new JTextArea(nLines, 40);
        setFieldUiParameters(tf);

        tf.setText(state.get());
        tf.setEditable(owner.isEditable());

        owner.addAcceptor( () -> {
            setter.accept(tf.getText());
            return true;
        });
        owner.addReloader(()-> tf.setText(state.get()));
        // The scroll pane keeps text longer than nLines rows reachable.
        makeVerticalBox(tab, new JScrollPane(tf), name, toolTip);
    }
}
