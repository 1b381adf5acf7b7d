/*
 * Swing dialog that shows or edits one JSON TCP receiver configuration. The constructor stores the
 * item, builds and loads the controls and displays itself. Each control reads and writes one
 * property of the item through getter and setter references. The editable flag chooses between
 * editing and view-only use, and onUpdate is handed to the base dialog.
 */
package ru.dz.map_tracker.api.open;

import java.awt.Frame;

import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDevicveEnableConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;

public class JsonTcpRecvApiConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults
{
    private final JsonTcpRecvApiParam iam;

    /**
     * Editable form, the one JsonTcpRecvApiParam.editUI opens.
     */
    public JsonTcpRecvApiConfigDialog(Frame mf, JsonTcpRecvApiParam r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public JsonTcpRecvApiConfigDialog(Frame mf, JsonTcpRecvApiParam r, boolean editable, Runnable onUpdate) {
        super(
                mf,
                UiHelpers.getInstanceTypeNameOrClassName(r.getClass()),
                editable,
                onUpdate
        );

        // fillControls reads iam, so it has to be assigned before fill() and reload() run.
        this.iam = r;

        fill();
        reload();

        // The dialog shows itself from the constructor, so callers only need to construct it.
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {

        setupGridLayoutSettingsPanel(true);

        // ---------------------------------------------------------------------------------
        // Device Common Config
        // ---------------------------------------------------------------------------------

        new SimpleDriverNameConfig(this, settingsBasicPanel, iam::setName, iam::getName);
        new SimpleVerticalStringConfig(this, settingsBasicPanel,"Комментарий", iam::setComment, iam::getComment, "Произвольный комментарий для пользователя");
        addVerticalSpacer(settingsBasicPanel);

        // ---------------------------------------------------------------------------------
        // Identification
        // ---------------------------------------------------------------------------------

        new SimpleDevicveEnableConfig(this, settingsIdPanel, iam::setActive, iam::isActive);
        // Binds the keepStats flag that AbstractApiInstance reports through isKeepStats.
        new SimpleCheckboxConfig(this, settingsIdPanel, "Собирать статистику", iam::setKeepStats, iam::isKeepStats, "generalCheckSave")
                .setToolTipText("Собирать статистику по работе протокола");

        // The spacer is added only when the custom look is off.
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);

        // One widget edits both the server address and the port, which are handed to
        // JsonTcpUpdateFeeder the next time a feeder is created.
        new IpAddressPortConfig(this, settingsIdPanel, "TCP адрес сервера", iam::setIpAddress, iam::getIpAddress, iam::setPort, iam::getPort);

        addVerticalSpacer(settingsIdPanel);


        // Added last, after every control has been placed in its sub-panel.
        cp.add(settingsPanel);

    }

}
