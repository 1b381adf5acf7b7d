/*
 * Edits one azimuth as whole degrees in a formatted text field and connects it to a configuration
 * dialog through three callbacks. The field starts from the supplier's azimuth in clockwise
 * degrees. The shared checkAzimuth predicate runs on Enter, as the dialog's verifier and inside
 * the acceptor. The acceptor hands a new Azimuth to the consumer only when that check passes, and
 * the reloader refills the field from the supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.text.NumberFormat;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleAzimuthConfig implements IConfigItem {
    private final JFormattedTextField tf;
    /**
     * Inclusive bounds for the typed degree value; checkAzimuth rejects anything outside
     * -360..360.
     */
    private final static int min = -360;
    private final static int max =  360;

    public SimpleAzimuthConfig( IConfigDialog owner, JPanel tab,
                               Consumer<Azimuth> c, Supplier<Azimuth> state)
    {
        this(owner, tab, "Азимут", c, state);
    }

    public SimpleAzimuthConfig( IConfigDialog owner, JPanel tab, String name,
                               Consumer<Azimuth> c, Supplier<Azimuth> state)
    {
        // Grouping is turned off so the displayed text stays a plain digit string that
        // Integer.parseInt in checkAzimuth can read.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(false);
        tf = new JFormattedTextField(format);
        setFieldUiParameters(tf);
        tf.setValue(state.get().toDegreesCw());
        tf.setColumns( 4 );
        tf.addActionListener( a -> checkAzimuth.test(tf) );
        tf.setEditable(owner.isEditable());

        owner.addVerifier( () -> checkAzimuth.test(tf) );

        owner.addAcceptor( () -> {
            boolean ok = checkAzimuth.test(tf);
            if (ok) {
                // The acceptor reads the field's committed value rather than its raw text; Number
                // covers whichever numeric type the formatter produced.
                double v = ((Number)tf.getValue()).doubleValue();
                c.accept( Azimuth.fromDegrees( v ));
            }
            return ok;
        });
        owner.addReloader( () -> tf.setValue(state.get().toDegreesCw()));

        tab.add( makeHorizontalBox(tf, name, 0 ) );
    }

    public static final Predicate<JFormattedTextField> checkAzimuth = f -> {
        // Empty text or a fraction such as "12.5" fails the check.
        final int v;
        try {
            v = Integer.parseInt( f.getText() );
        } catch (NumberFormatException e) {
            return false;
        }
        // Out of range, e.g. 400: the text is replaced by Azimuth.fromDegrees(400).toDegreesCw()
        // and false is returned, so this attempt is rejected and the user sees the rewritten value
        // before confirming again.
        if( v < min ) {
            f.setText(""+Azimuth.fromDegrees(v).toDegreesCw());
            return false;
        } else if( v > max ) {
            f.setText(""+Azimuth.fromDegrees(v).toDegreesCw());
            return false;
        }
        return true;
    };

    public JFormattedTextField getField() { return tf; }

    public void setEditable(boolean editable)
    {
        tf.setEditable(editable);
    }
}
