/*
 * Base for config items with an address text field bound to an IConfigDialog. The field is
 * editable only when the owner is, and pressing Enter validates it with checkIp. setAddressField
 * fills the field, falling back to the local host. acceptAddressField resolves the text and hands
 * the result to a consumer. Failed checks report a message through the owner.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JTextField;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public abstract class AbstractIpAddressConfig implements IConfigItem {
    protected final JTextField addrField = new JTextField();

    protected final IConfigDialog owner;

    public AbstractIpAddressConfig(final IConfigDialog owner) {
        this.owner = owner;
        setFieldUiParameters(addrField);
        addrField.setColumns(10);
        // checkIp is declared below, but as a field initializer it is assigned before this
        // constructor body runs; the boolean result is discarded.
        addrField.addActionListener(event -> checkIp.test(addrField));
        addrField.setEditable(owner.isEditable());
    }

    protected IConfigDialog getOwner() {
        return owner;
    }

    protected void setAddressField(InetAddress addr) {
        InetAddress state = addr;
        if(state == null) {
            try {
                state = InetAddress.getLocalHost();
            } catch (UnknownHostException ignored) {
            }
        }
        // The text is empty only when addr is null and the local host cannot be resolved.
        addrField.setText(state != null ? state.getHostAddress() : "");
    }

    protected boolean acceptAddressField(final Consumer<InetAddress> c) {
        try {
            // getByName also resolves host names, and empty text yields the loopback address.
            final InetAddress v = InetAddress.getByName(addrField.getText());
            c.accept(v);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    protected final Predicate<JTextField> checkIp = field -> {
        try {
            InetAddress.getByName(field.getText());
            return true;
        } catch (Throwable e) {
            getOwner().setMessage("IP адрес неверен");
            return false;
        }
    };

    /**
     * Only parses the text; the range is not checked, so -1 or 70000 pass.
     */
    protected final Predicate<JTextField> checkInteger = field -> {
        try {
            Integer.parseInt(field.getText());
            return true;
        } catch (NumberFormatException e) {
            getOwner().setMessage("номер порта не число");
            return false;
        }
    };
}
