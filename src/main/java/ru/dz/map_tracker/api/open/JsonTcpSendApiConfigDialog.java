/*
 * Swing dialog that shows or edits one JSON TCP sender configuration. The constructor stores the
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
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDevicveEnableConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;

public class JsonTcpSendApiConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults
{
    private final JsonTcpSendApiParam iam;

    /**
     * Editable form, the one JsonTcpSendApiParam.editUI opens.
     */
    public JsonTcpSendApiConfigDialog(Frame mf, JsonTcpSendApiParam r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public JsonTcpSendApiConfigDialog(Frame mf, JsonTcpSendApiParam r, boolean editable, Runnable onUpdate) {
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

        // This is the port the listener serves on; the widget limits input to the range 0 through
        // Integer.MAX_VALUE.
        new SimpleNumberConfig(this, settingsIdPanel, "TCP Порт", iam::setPort, iam::getPort, 0, Integer.MAX_VALUE, "WhitePanel")
                .setToolTipText("Локальный порт, на котором будет слушать сервер протокола");


        addVerticalSpacer(settingsIdPanel);


        // Added last, after every control has been placed in its sub-panel.
        cp.add(settingsPanel);

    }

}
