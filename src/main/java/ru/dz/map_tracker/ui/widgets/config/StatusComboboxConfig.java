/*
 * Ties a three-item status combo box to a string setting. The selection comes from the supplier
 * and is restored on reload, and the setter runs only through acceptors that selection changes
 * register.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 * Combo box with status options: available, maintenance, disabled
 */
public class StatusComboboxConfig implements IConfigItem {
    public StatusComboboxConfig(IConfigDialog owner, JComponent tab, Consumer<String> setter,
                                Supplier<String> state) {
        JComboBox<String> cb = new JComboBox<String>(new String[]{"Доступно", "Обслуживание", "Отключено"});
        cb.setSelectedItem(state.get());

        owner.addReloader(()->cb.setSelectedItem(state.get()));
        // Value is passed to the setter only after the selection was changed
        cb.addActionListener(event -> {
            JComboBox<String> combo = (JComboBox<String>) event.getSource();
            // Each action event registers one more acceptor, so after n changes n acceptors each
            // write the current selection. With no change, none is registered and the setter is
            // never called.
            owner.addAcceptor(() -> {
                setter.accept((String) combo.getSelectedItem());

                return true;
            });
        });
        if(GlobalState.get().isCustomLook()) {
            // The cast needs the editor component to be a JTextField; its border is removed to fit
            // the custom look.
            JTextField tf = (JTextField) cb.getEditor().getEditorComponent();
            tf.setBorder(BorderFactory.createEmptyBorder());
            setFieldUiParameters(cb,200, getTextFieldHeight());
        }
        cb.setEnabled(owner.isEditable());
        makeVerticalBox(tab, cb, "Статус");
    }
}
