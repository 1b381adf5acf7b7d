/*
 * Swing dialog that edits or shows a SnmpDisplay. Each widget is bound to a setter and getter pair
 * on the device: name, id, OID parameter list, enabled flag, address and port, and read community.
 * The constructor stores the device, builds the widgets with fill, loads their values with reload
 * and then shows the dialog.
 */
package ru.dz.map_tracker.radar.snmp;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDevicveEnableConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleStringConfig;

public class SnmpDisplayConfigDialog
        extends AbstractConfigDialog
        implements IConfigUiDefaults, IConfigDialog
{

    /**
     * The device that every widget reads from and writes to; its setAddress, setPort and
     * setCommunityName also call triggerModified.
     */
    private final SnmpDisplay iam;
    private SnmpRequestParametersCrudPanel paramPanel;

    public SnmpDisplayConfigDialog(Frame mf, SnmpDisplay r, Runnable onUpdate ) {
        // The three-argument form always opens in editable mode.
        this(mf, r, true, onUpdate);
    }

    public SnmpDisplayConfigDialog(Frame mf, SnmpDisplay r, boolean editable, Runnable onUpdate ) {
        super(mf, "SNMP", editable, onUpdate);
        // Must be set before fill, because fillControls binds every widget to this device.
        iam = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n -> iam.setName(n), () -> iam.getName());
        // The spacer is added only when the custom look is off.
        if (!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsBasicPanel);

        new DeviceIdentifierConfig(this, settingsIdPanel, v -> iam.setId(v), () -> iam.getId(), iam);


        JPanel crudPanel = new JPanel(new GridLayout(0, 1));
        crudPanel.setName("WhitePanel");
        crudPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        // The CRUD panel receives the device itself, so it works on that device's parameter list.
        paramPanel = new SnmpRequestParametersCrudPanel(iam);
        paramPanel.setAlignmentX(LEFT_ALIGNMENT);
        crudPanel.add(paramPanel);
        settingsIdPanel.add(crudPanel);


        new SimpleDevicveEnableConfig(this, settingsIdPanel,
                a -> iam.setActive(a), () -> iam.isActive())
                .setToolTipText("При снятой галочке программа не будет использовать этот SNMP запрос");
        if (!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);

        // Address and port are edited together; both setters mark the device modified.
        new IpAddressPortConfig(this, settingsIdPanel,
                "Адрес и порт", a -> iam.setAddress(a), () -> iam.getAddress(),
                p -> iam.setPort(p), () -> iam.getPort());

        // ///////////////////////////////////////////////////////////////////////////////////////////////
        // Community
        //
        new SimpleStringConfig(this, settingsIdPanel, "Read community", iam::setCommunityName, iam::getCommunityName, 0);


        // Every widget sits inside settingsPanel, which is the only thing added to the content
        // panel.
        cp.add(settingsPanel);
    }


}
