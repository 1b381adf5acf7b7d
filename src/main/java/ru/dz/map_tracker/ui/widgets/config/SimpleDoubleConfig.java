/*
 * Edits a double in a plain text field bounded by min and max. The predicate p runs on Enter, as
 * the dialog's verifier and inside the acceptor. The acceptor passes the parsed text to the
 * consumer only when the check passes, and the reloader rewrites the text from the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.text.NumberFormat;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleDoubleConfig implements IConfigItem {
    private final JTextField tf;

    public SimpleDoubleConfig(IConfigDialog owner, JComponent tab,
                              String name, Consumer<Double> c, Supplier<Double> state,
                              double min, double max)
    {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        tf = new JTextField();
        setFieldUiParameters(tf);
        // Out of range the text is clamped and false is returned; with min 0 and max 10, typing
        // 12.5 leaves "10.0" in the field, because the double bound is concatenated into text.
        final Predicate<JTextField> p = f -> {
            // Empty or non-numeric text fails the check.
            final double v;
            try {
                // Parsing needs a dot as decimal separator, so text with a comma fails the check.
                v = Double.parseDouble( f.getText() );
            } catch( NumberFormatException e ) {
                return false;
            }
            if( v < min ) {
                f.setText(""+min);
                return false;
            } else if( v > max ) {
                f.setText(""+max);
                return false;
            }
            return true;
        };
        tf.setText( String.valueOf(state.get()) );
        tf.setColumns( 10 );
        tf.addActionListener( a -> p.test(tf) );
        tf.setEditable(owner.isEditable());

        owner.addVerifier( () -> p.test(tf) );

        owner.addAcceptor( () -> {
            boolean ok = p.test(tf);
            if (ok) {
                c.accept(Double.parseDouble( tf.getText() ));
            }
            return ok;
        });
        owner.addReloader( () -> setValue(state.get()));

        tab.add( makeHorizontalBox(tf, name, 0 ) );
    }

    public JTextField getField() { return tf; }

    private void setValue(Double d) {
        tf.setText(String.valueOf(d));
    }
}
