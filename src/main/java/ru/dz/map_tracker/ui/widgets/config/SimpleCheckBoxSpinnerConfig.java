/*
 * Pairs a checkbox with a numeric spinner so one dialog entry edits a flag and a decimal value
 * together. Both are loaded from their suppliers. Each gets its own reloader and its own acceptor,
 * which always reports success and passes the current state to its consumer. The checkbox's action
 * listener, installed by createCheckBox, enables the spinner exactly when the box is ticked.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.awt.Dimension;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleCheckBoxSpinnerConfig implements IConfigItem {
    private final JCheckBox cb;
    /**
     * Created at field initialization, so the listener attached in createCheckBox at the start of
     * the constructor already has a spinner to toggle.
     */
    JSpinner spinner = new JSpinner();

    public SimpleCheckBoxSpinnerConfig(IConfigDialog owner, JComponent tab,
                                       String checkBoxName, Consumer<Boolean> cB, Supplier<Boolean> stateB,
                                       int minimum, int maximum, double step, Consumer<Double> c, Supplier<Double> state)
    {
        cb = createCheckBox( checkBoxName );
        cb.setEnabled(owner.isEditable());
        owner.addAcceptor( () -> {
                cB.accept(cb.isSelected());
            return true;
        });
        cb.setSelected(stateB.get());
        owner.addReloader(() -> cb.setSelected(stateB.get()));


        // The initial value 0.0 makes this a double-based model, so getValue returns a Double and
        // the cast in the acceptor holds; the supplier's value replaces it below.
        spinner.setModel(
                new SpinnerNumberModel(0.0, minimum, maximum, step));
        spinner.setMaximumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setMinimumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setPreferredSize( new Dimension(90, getTextFieldHeight()));
        // component 2 of the spinner is its editor
        ((JSpinner.NumberEditor)spinner.getComponent(2)).setBorder(BorderFactory.createEmptyBorder());
        setFieldUiParameters((JComponent) ((JComponent) spinner.getComponent(2)).getComponent(0));

        spinner.setValue(state.get());
        // At start the spinner is usable only when the dialog is editable and the box is ticked.
        spinner.setEnabled(owner.isEditable() && cb.isSelected() );

        owner.addAcceptor( () -> {
                c.accept( (Double) spinner.getValue() );
            return true;
        });
        owner.addReloader( () -> setValue(state.get()));

        // When getIsHorizontalControls is true the pair goes into a vertical box, otherwise into a
        // horizontal one.
        if(getIsHorizontalControls()) {
            tab.add( makeVerticalBox(cb, spinner, "", 0 ) );
        }else{
            tab.add( makeHorizontalBox(cb, spinner, "", 0 ) );
        }
    }

    private void setValue(Double value) {
        spinner.setValue(value);
    }

    public JCheckBox getField() { return cb; }

    public JCheckBox createCheckBox(final String title)
    {
        final JCheckBox cb = new JCheckBox(title);
        cb.setFont(defaultMenuFont());
        cb.setAlignmentX(Component.LEFT_ALIGNMENT);
        cb.addActionListener(e -> {
            spinner.setEnabled(cb.isSelected());
        });

        return cb;
    }

    public void setToolTipText(String s) { cb.setToolTipText(s); }
}
