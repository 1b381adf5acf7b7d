/*
 * Builds the Swing settings dialog for an integrator device. Each widget is bound to a device
 * setter and getter through method references, so it reads and writes the device directly. The
 * basic panel holds name, place and status. The identifier panel holds id, coordinates, the enable
 * switch and the ping address with a hint label. The constructor builds the controls, loads them
 * from the device and then shows the dialog; editable is false when the device is only viewed.
 */
package ru.dz.map_tracker.radar.integrator;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDevicveEnableConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class IntegratorDeviceConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults {
    private final IntegratorDevice iam;

    /**
     * Класс для создания настроечного диалога под уст-во
     * @param mf  -- parent MainFrame
     * @param r   -- устройство для которого создаём
     */
    public IntegratorDeviceConfigDialog(Frame mf, IntegratorDevice r, Runnable onUpdate) {
        // The edit path: always editable, with onUpdate passed on.
        this(mf, r, true, onUpdate);
    }

    /**
     * Класс для создания настроечного диалога под уст-во
     * @param mf  -- parent MainFrame
     * @param r   -- устройство для которого создаём
     */
    public IntegratorDeviceConfigDialog(Frame mf, IntegratorDevice r, boolean editable, Runnable onUpdate) {
        super(mf, UiHelpers.getInstanceTypeNameOrClassName(r.getClass()), editable, onUpdate);
        iam = r;
        // Controls are built first, then filled with the device's values, and the dialog is shown
        // last so it never appears empty.
        fill();
        reload();
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);
        new SimpleDriverNameConfig(this, settingsBasicPanel, iam::setName, iam::getName);
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки",
                iam::setPlace, iam::getPlace,
                "Место установки оборудования (для пользователя)");
        new StatusComboboxConfig(this, settingsBasicPanel, iam::setStatus, iam::getStatus);
        addVerticalSpacer(settingsBasicPanel);

        // setId also updates the master id and the state's radar id.
        new DeviceIdentifierConfig(this, settingsIdPanel, iam::setId, iam::getId, iam);
        // In the custom look the identifier widgets are stacked without spacers.
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);
        new SimpleCoordinatesConfig(this, settingsIdPanel, iam::setPosition, iam::getPosition);
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);
        new SimpleDevicveEnableConfig(this, settingsIdPanel, iam::setActive, iam::isActive);
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);
        // setAddress marks the device modified, but a driver that already exists keeps pinging the
        // old host.
        new IpAddressConfig(this, settingsIdPanel, "Адрес", iam::setAddress, iam::getAddress);
        settingsIdPanel.add(new JLabel(" (Адрес для проверки доступности ping-ом)"));
        addVerticalSpacer(settingsIdPanel);

        cp.add(settingsPanel);
    }
}
