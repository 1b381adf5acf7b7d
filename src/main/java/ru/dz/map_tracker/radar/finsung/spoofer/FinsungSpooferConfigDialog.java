package ru.dz.map_tracker.radar.finsung.spoofer;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

/**
 * Settings of the spoofer: name, place, status, position and whether it is in use.
 */
public class FinsungSpooferConfigDialog extends AbstractConfigDialog {

    private final FinsungSpoofer iam;

    public FinsungSpooferConfigDialog(Frame mf, FinsungSpoofer r, boolean editable, Runnable onUpdate) {
        super(mf, FinsungSpoofer.getInstanceTypeName(), editable, onUpdate);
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
        new SimpleCoordinatesConfig(this, settingsIdPanel, iam::setPosition, iam::getPosition);
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", iam::setActive, iam::isActive, "generalCheckSave");

        return settingsPanel;
    }
}
