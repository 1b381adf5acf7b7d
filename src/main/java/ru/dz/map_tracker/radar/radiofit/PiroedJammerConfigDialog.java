package ru.dz.map_tracker.radar.radiofit;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.LoginPasswordConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

/**
 * Settings of the relay-switched jammer: name, place, position, relay board address, port, login
 * and password.
 */
public class PiroedJammerConfigDialog extends AbstractConfigDialog {

    private final PiroedJammer iam;

    public PiroedJammerConfigDialog(Frame mf, PiroedJammer r, boolean editable, Runnable onUpdate) {
        super(mf, PiroedJammer.getInstanceTypeName(), editable, onUpdate);
        iam = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    protected void fillControls(JPanel cp) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(iam));
        cp.add(tabbedPane);
    }

    protected JPanel fillSettingsControls() {
        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, iam::setName, iam::getName);
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", iam::setPlace, iam::getPlace, "Место установки оборудования (для пользователя)");
        new StatusComboboxConfig(this, settingsBasicPanel, iam::setStatus, iam::getStatus);

        if (!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsBasicPanel);

        new SimpleCoordinatesConfig(this, settingsIdPanel, iam::setPosition, iam::getPosition);

        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", iam::setActive, iam::isActive, "generalCheckSave");

        if (!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsGeoPanel);

        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт блока реле", iam::setAddress, iam::getAddress, iam::setPort, iam::getPort);
        new LoginPasswordConfig(this, settingsExtraPanel, iam::setLogin, iam::getLogin, iam::setPassword, iam::getPassword);

        return settingsPanel;
    }
}
