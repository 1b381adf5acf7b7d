/*
 * Binds one boolean setting to a checkbox on a dialog tab. Each constructor builds the box with
 * createCheckBox, sets it from the supplier and registers two callbacks: an acceptor that always
 * succeeds and passes the ticked state to the consumer, and a reloader that re-reads the supplier.
 * The three constructors differ only in setting a component name and in adding the box with
 * GridBag constraints. The box is clickable only if the dialog was editable at construction.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleCheckboxConfig implements IConfigItem {
    private final JCheckBox cb;

    public SimpleCheckboxConfig(IConfigDialog owner, JComponent tab,
                              String name, Consumer<Boolean> c, Supplier<Boolean> state)
    {
        cb = createCheckBox(name);
        cb.setEnabled(owner.isEditable());

        owner.addAcceptor( () -> {
                c.accept(cb.isSelected());
            return true;
        });
        cb.setSelected(state.get());
        owner.addReloader(  () -> cb.setSelected(state.get()));

        tab.add( cb );
    }

    public SimpleCheckboxConfig(IConfigDialog owner, JComponent tab,
                                String name, Consumer<Boolean> c, Supplier<Boolean> state, String componentName)
    {
        cb = createCheckBox(name);
        // A null componentName leaves the checkbox's default name untouched.
        if(componentName != null) {
            cb.setName(componentName);
        }
        cb.setEnabled(owner.isEditable());

        owner.addAcceptor( () -> {
            c.accept(cb.isSelected());
            return true;
        });
        cb.setSelected(state.get());
        owner.addReloader(  () -> cb.setSelected(state.get()));

        tab.add( cb );
    }

    public SimpleCheckboxConfig(IConfigDialog owner, JComponent tab,
                                String name, Consumer<Boolean> c, Supplier<Boolean> state, GridBagConstraints constraints)
    {
        cb = createCheckBox(name);
        cb.setEnabled(owner.isEditable());

        owner.addAcceptor( () -> {
            c.accept(cb.isSelected());
            return true;
        });
        cb.setSelected(state.get());
        owner.addReloader(  () -> cb.setSelected(state.get()));

        // The constraints only take effect if the tab uses a GridBagLayout.
        tab.add( cb, constraints );
    }

    public JCheckBox getField() { return cb; }

    /**
     * Gives the box the default menu font and left alignment so it lines up with other items in a
     * box layout.
     */
    public JCheckBox createCheckBox(final String title)
    {
        final JCheckBox cb = new JCheckBox(title);
        cb.setFont(defaultMenuFont());
        cb.setAlignmentX(Component.LEFT_ALIGNMENT);

        return cb;
    }

    public void setToolTipText(String s) { cb.setToolTipText(s); }
}
