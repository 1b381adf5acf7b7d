/*
 * Edits an InetSocketAddress as an address field and a port field on one row, and registers
 * verify, accept and reload callbacks with the owning dialog. Initial and reloaded values come
 * from the supplier, and accepted values go to the consumer.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 *
 * Widget for InetSocketAddress entry
 *
 */
public class InetSocketAddressConfig extends AbstractIpAddressConfig {

    /**
     * Port text, read with Integer.parseInt when the dialog accepts.
     */
    protected final JTextField portField = new JTextField();


    /**
     * Constructor
     *
     * @param owner
     * @param tab -- panel to add the widget to
     * @param name -- visible label
     * @param c -- consumer function to pass new value to
     * @param state -- supplier function to get initial value from
     */
    public InetSocketAddressConfig( IConfigDialog owner, JPanel tab, String name, Consumer<InetSocketAddress> c, Supplier<InetSocketAddress> state) {
        super(owner);

        // The supplier is queried once for the address and again for the port, here and in the
        // reloader.
        setAddressField(state.get().getAddress());

        setFieldUiParameters(portField);
        portField.setColumns(4);
        portField.setText(""+state.get().getPort());
        portField.addActionListener( a -> checkInteger.test(portField));

        owner.addVerifier( () -> checkIp.test(addrField) && checkInteger.test(portField) );

        // Returns false, without calling the consumer, if the address or port check fails or if
        // InetAddress.getByName throws. getByName resolves host names, so accepting can wait on a
        // name lookup.
        owner.addAcceptor(() -> {
            boolean ok;
            ok = checkIp.test(addrField);
            if( ok ) {
                if( !checkInteger.test(portField) )
                    return false;
                InetAddress a = null;
                try {
                    a = InetAddress.getByName(addrField.getText());
                } catch (Throwable e1) {
                    return false;
                }
                InetSocketAddress ret = new InetSocketAddress(a, Integer.parseInt(portField.getText()));
                c.accept(ret);
            }
            return ok;
        } );
        owner.addReloader( () -> {
            setAddressField(state.get().getAddress());
            portField.setText(""+state.get().getPort());
        });

        // Width 0 lets the label panel fall back to LABEL_MIN_W.
        tab.add(makeHorizontalBox(addrField, portField, name, 0));
    }


}
