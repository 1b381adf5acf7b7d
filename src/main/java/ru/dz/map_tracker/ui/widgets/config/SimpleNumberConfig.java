/*
 * Edits an integer bounded by min and max in a formatted text field, giving its labelled box the
 * passed componentName. The predicate p runs on Enter, as the dialog's verifier and inside the
 * acceptor. The acceptor parses the text again and passes it to the consumer only if the check
 * passes, and the reloader sets the field's value from the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.text.NumberFormat;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleNumberConfig implements IConfigItem {
    private final JFormattedTextField tf;

    public SimpleNumberConfig(IConfigDialog owner, JComponent tab,
                              String name, Consumer<Integer> c, Supplier<Integer> state,
                              int min, int max, String componentName)
    {
        // The integer format has no grouping, so a value such as 12000 is shown as plain digits
        // that Integer.parseInt in p can read.
        NumberFormat integerFieldFormatter = NumberFormat.getIntegerInstance();
        integerFieldFormatter.setGroupingUsed(false);
        tf = new JFormattedTextField(integerFieldFormatter);
        setFieldUiParameters(tf);
        final Predicate<JFormattedTextField> p = f -> {
            // Reads the raw text, not the formatted value, so an uncommitted edit is still
            // checked; text that is not a number fails the check.
            final int v;
            try {
                v = Integer.parseInt( f.getText() );
            } catch (NumberFormatException e) {
                return false;
            }
            // Out of range the text is clamped and false is returned; with min 1 and max 100,
            // typing 250 leaves "100" and the user must confirm again.
            if( v < min ) {
                f.setText(""+min);
                return false;
            } else if( v > max ) {
                f.setText(""+max);
                return false;
            }
            return true;
        };
        tf.setValue( state.get() );
        tf.setColumns( 10 );
        tf.addActionListener( a -> p.test(tf) );
        tf.setEditable(owner.isEditable());

        owner.addVerifier( () -> p.test(tf) );

        owner.addAcceptor( () -> {
            boolean ok = p.test(tf);
            if (ok) {
                c.accept(Integer.parseInt( tf.getText() ));
            }
            return ok;
        });
        owner.addReloader( () -> tf.setValue(state.get()));

        // When getIsHorizontalControls is true the field goes into a vertical box, otherwise into
        // a horizontal one.
        if( getIsHorizontalControls() ) {
            tab.add( makeVerticalBox(tf, name, 0, componentName ) );
        }else{
            tab.add( makeHorizontalBox(tf, name, 0, componentName ) );
        }
    }

    public JFormattedTextField getField() { return tf; }

    public void setToolTipText(String s) {
        tf.setToolTipText(s);
    }
}
