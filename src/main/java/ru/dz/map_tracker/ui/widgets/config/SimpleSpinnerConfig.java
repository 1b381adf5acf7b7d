/*
 * Edits a decimal value with a fixed-width spinner bounded by minimum and maximum. The short
 * constructor delegates with a customizer that does nothing. The full one lets the caller adjust
 * the spinner before the editor is restyled and sets it from the supplier. It then registers a
 * reloader and an acceptor that always succeeds and passes the Double to the consumer.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Dimension;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleSpinnerConfig implements IConfigItem {
    JSpinner spinner = new JSpinner();

    public SimpleSpinnerConfig(IConfigDialog owner, JComponent tab, String title,
                               int minimum, int maximum, double step, Consumer<Double> c, Supplier<Double> state)
    {
        this( owner, tab, title, minimum, maximum, step, c, state, s -> {} );
    }

    public SimpleSpinnerConfig(IConfigDialog owner, JComponent tab, String title,
                               int minimum, int maximum, double step,
                               Consumer<Double> c, Supplier<Double> state,
                               Consumer<JSpinner> spinnerCustomizer)
    {
        // Because step is a double the model is double-based and getValue yields a Double; the
        // starting value is 0 raised to minimum, e.g. minimum 5 gives 5 and minimum -10 gives 0,
        // before the supplier's value replaces it.
        spinner.setModel(
                new SpinnerNumberModel(Math.max( 0, minimum ), minimum, maximum, step));
        spinner.setMaximumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setMinimumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setPreferredSize( new Dimension(90, getTextFieldHeight()));
        // Runs before the editor changes below, so those apply to whichever editor the customizer
        // leaves in place.
        spinnerCustomizer.accept(spinner);
        // component 2 of the spinner is its editor
        ((JSpinner.NumberEditor) spinner.getComponent(2)).setBorder(BorderFactory.createEmptyBorder());
        setFieldUiParameters((JComponent) ((JComponent) spinner.getComponent(2)).getComponent(0));

        spinner.setValue(state.get());
        spinner.setEnabled(owner.isEditable());

        owner.addAcceptor( () -> {
            c.accept((Double)spinner.getValue());
            return true;
        });
        owner.addReloader( () -> setValue(state.get()));

        if( getIsHorizontalControls() ) {
            tab.add( makeVerticalBox(spinner, title, 0, "LabelPanel" ) );
        }else{
            tab.add( makeHorizontalBox(spinner, title, 0) );
        }
    }

    private void setValue( Double value ) {
        spinner.setValue(value);
    }

    public void setToolTipText(String s) { spinner.setToolTipText(s); }
}
