/*
 * Settings dialog for one ADS-B receiver. It holds the shared map-device fields, a device
 * identifier field and an address-and-port field, each bound to the receiver through getter and
 * setter lambdas. The constructor stores the receiver first, then runs fill, reload and setVisible
 * in that order. The same dialog serves editing and read-only viewing, depending on the editable
 * flag.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;

public class AdsbReceiverConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults {

    private final AdsbReceiver iam;

    public AdsbReceiverConfigDialog(Frame mf, AdsbReceiver r, Runnable onUpdate) {
        // This constructor always opens the dialog editable.
        this(mf, r, true, onUpdate );
    }

    public AdsbReceiverConfigDialog(Frame mf, AdsbReceiver r, boolean editable, Runnable onUpdate) {
        super(mf, "ADS-B приёмник", editable, onUpdate);
        iam = r;

        fill();
        reload();
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);
        addAbstractMapDeviceConfigFields( settingsBasicPanel, iam );

        // Spacers are added only when the custom look is off; with it on, the identifier and
        // address fields sit with no extra gap.
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);

        new DeviceIdentifierConfig(this, settingsIdPanel, iam::setId, iam::getId, iam );

        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);

        // Address and port edits go through setAddress and setPort, which also mark the receiver
        // as modified.
        new IpAddressPortConfig(this, settingsIdPanel, "Адрес и порт",
                a -> iam.setAddress(a), () -> iam.getAddress(),
                p -> iam.setPort(p), () -> iam.getPort() );

        settingsIdPanel.add( new JLabel( " (Порт, на котором отвечает dump1090 по протоколу beast binary)"));

        cp.add( settingsPanel );
    }

}
