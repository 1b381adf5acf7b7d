/*
 * Builds one address-and-port editing row in a config dialog tab and hooks it into the dialog's
 * verify, accept and reload callbacks. There are two ways to build it. One takes separate address
 * and port suppliers and consumers. The other reads and writes a single IpAddressPort. Both fill
 * the fields from their suppliers, check the fields with the superclass's checkIp and checkInteger
 * tests, and call the consumers only after those tests pass. The finished layout is kept in
 * fieldBox, added to the tab, and returned by getComponent.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.net.InetAddress;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class IpAddressPortConfig extends AbstractIpAddressConfig {

    /**
     * Shared by both constructor forms; its text is later turned into the port with
     * Integer.parseInt.
     */
    protected final JTextField      portField = new JTextField();
    /**
     * Assigned once, at the end of whichever constructor runs.
     */
    private         Box            fieldBox;

    public IpAddressPortConfig(IConfigDialog owner, JComponent tab, final String name,
                               final Consumer<InetAddress> c, final Supplier<InetAddress> state,
                               final Consumer<Integer> portc, final Supplier<Integer> portState) {
        // Delegates with a null action, so the row is laid out without a button.
        this(owner, tab, name, c, state, portc, portState, null);
    }

    public IpAddressPortConfig(IConfigDialog owner, JComponent tab, final String name,
                               final Consumer<InetAddress> c, final Supplier<InetAddress> state,
                               final Consumer<Integer> portc, final Supplier<Integer> portState, final JButton action) {
        super(owner);

        setAddressField(state.get());

        setFieldUiParameters(portField);
        portField.setColumns(4);
        // String concatenation turns the supplied Integer into the field text.
        portField.setText("" + portState.get());
        // Pressing Enter in the port field runs the integer check on its current text.
        portField.addActionListener(a -> checkInteger.test(portField));
        portField.setEditable(owner.isEditable());

        // The dialog passes verification only when both the address and the port text pass their
        // checks.
        owner.addVerifier(()-> checkIp.test(addrField) && checkInteger.test(portField));

        // If the address fails, the acceptor returns false and calls neither consumer. If the port
        // fails, it returns before acceptAddressField, so the address is not written either. The
        // port consumer runs last, only after the address has been accepted.
        owner.addAcceptor(()->{
            boolean ok = checkIp.test(addrField);

            if (ok) {
                if( !checkInteger.test(portField))                  return false;
                if( !acceptAddressField(c)) return false;

                // parseInt depends on checkInteger having already accepted this text.
                portc.accept( Integer.parseInt(portField.getText()) );
            }

            return ok;
        });

        // Re-reads both suppliers, so edits not yet accepted are replaced by the stored values.
        owner.addReloader(()-> {
            setAddressField(state.get());
            portField.setText("" + portState.get());
        });

        if( action != null )
        {
            // With the horizontal-controls flag set, a vertical box is built, and with it clear, a
            // horizontal one. When there is a button, it is passed before the fields.
            if( getIsHorizontalControls() )     fieldBox = makeVerticalBox( action, addrField, portField, name, 0 );
            else                                fieldBox = makeHorizontalBox( action, addrField, portField, name, 0 );
        }
        else {
            if( getIsHorizontalControls() )     fieldBox = makeVerticalBox( addrField, portField, name, 0 );
            else                                fieldBox = makeHorizontalBox( addrField, portField, name, 0 );
        }

        tab.add( fieldBox );

    }

    public IpAddressPortConfig(final IConfigDialog owner, JComponent tab, final String name,
                               final Consumer<IpAddressPort> c, final Supplier<IpAddressPort> state) {
        // Delegates with a null action button.
        this(owner, tab, name, c, state, null);
    }

    public IpAddressPortConfig(final IConfigDialog owner, JComponent tab, final String name,
                               final Consumer<IpAddressPort> c, final Supplier<IpAddressPort> state,
                               final JButton action) {
        super(owner);

        // The supplier is called separately here and again for the port, so it is read twice.
        setAddressField( state.get().getHost() );

        setFieldUiParameters(portField);
        portField.setColumns(4);
        portField.setText("" + state.get().getPort());
        portField.addActionListener(a -> checkInteger.test(portField));
        portField.setEditable(owner.isEditable());

        owner.addVerifier(()-> checkIp.test(addrField) && checkInteger.test(portField));

        // The acceptor checks the address text first. getIpAddressPort then checks the port again
        // and resolves the host, and a null result returns false without calling the consumer.
        owner.addAcceptor(()->{
            boolean ok = checkIp.test(addrField);

            if( ok ) {
                final IpAddressPort ret = getIpAddressPort();
                if( ret == null ) return false;

                c.accept( ret );
            }

            return ok;
        });

        owner.addReloader(()-> {
            setAddressField(state.get().getHost());
            portField.setText("" + state.get().getPort());
        });

        // This form always uses a horizontal box, with the action placed after the port field,
        // whatever the horizontal-controls flag says.
        fieldBox = makeHorizontalBox( addrField, portField, action, name, 0 );

        tab.add( fieldBox );

    }

    public IpAddressPort getIpAddressPort() {
        if( !checkInteger.test(portField)) return null;

        final InetAddress a;
        try {
            a = InetAddress.getByName(addrField.getText());
        } catch( Throwable e ) {
            return null;
        }
        return new IpAddressPort(a, Integer.parseInt(portField.getText()));
    }

    public Box getComponent() {
        return fieldBox;
    }

}
