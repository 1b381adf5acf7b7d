package ru.dz.map_tracker.ui.widgets.config;

import java.net.InetAddress;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 *
 * Widget for InetAddress entry
 *
 */
public class IpAddressConfig extends AbstractIpAddressConfig {

    /**
     * Constructor
     *
     * @param owner
     * @param tab -- component to add the widget to
     * @param name -- visible label
     * @param c -- consumer function to pass new value to
     * @param state -- supplier function to get initial value from
     */
    public IpAddressConfig( IConfigDialog owner, JComponent tab, String name, Consumer<InetAddress> c, Supplier<InetAddress> state) {
        super(owner);

        setAddressField(state.get());

        // Verifier checks the address text only; acceptAddressField does the actual conversion on
        // accept.
        owner.addVerifier( () -> checkIp.test(addrField));

        owner.addAcceptor(() -> {
            boolean ok = checkIp.test(addrField);
            if( ok ) {
                // A failed conversion aborts the accept even though the text passed checkIp.
                if( !acceptAddressField(c) )
                    return false;
            }
            return ok;
        } );
        owner.addReloader( () -> {
            setAddressField(state.get());
        });

        // Width 0 is passed through, and this two-argument makeHorizontalBox overload takes no
        // width.
        tab.add(makeHorizontalBox(addrField, name, 0));
    }

}
