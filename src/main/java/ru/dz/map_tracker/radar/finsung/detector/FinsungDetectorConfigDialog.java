/*
 * A settings dialog for a detector, with a settings tab and a colors tab. Each widget is bound to
 * a setter/getter pair on the detector. The constructor builds the controls, loads their values,
 * and only then shows the dialog. An editable flag and an optional update callback are passed
 * through to the base dialog.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.ReconnectionConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class FinsungDetectorConfigDialog extends AbstractConfigDialog
{
    /**
     * The device being edited. editUI passes the device itself; clone exists to give a dialog its
     * own copy.
     */
    private final FinsungDetector detector;

    public FinsungDetectorConfigDialog(Frame mf, FinsungDetector detector, Runnable onUpdate)
    {
        // The two-argument form always opens the dialog as editable.
        this(mf, detector, true, onUpdate);
    }

    public FinsungDetectorConfigDialog(Frame mf, FinsungDetector detector, boolean editable, Runnable onUpdate)
    {
        super( mf, FinsungDetector.getInstanceTypeName(), editable, onUpdate );
        this.detector = detector;
        // Runs after the detector field is assigned, because the controls read it. If built inside
        // the super constructor, they would see null.
        fill();
        // Loads values after fill, so every bound widget exists to receive its getter's value.
        reload();
        // Made visible only after controls and values are in place.
        setVisible(true);
    }

    @Override
    public String getHelpFileName()
    {
        return "FinsungDetectorConfigDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp)
    {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // The settings tab is built by the method below; the colors tab is built from the detector
        // by the base dialog.
        tabbedPane.addTab("Настройки", fillSettingsControls() );
        tabbedPane.addTab("Цвета", fillColorControls(detector) );

        cp.add(tabbedPane);
    }

    protected JPanel fillSettingsControls()
    {
        // Prepares the settingsBasicPanel, settingsIdPanel, settingsGeoPanel and
        // settingsExtraPanel used below, so it must run before any widget is added.
        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, detector::setName, detector::getName );
        new SimpleVerticalStringConfig(this, settingsBasicPanel,  "Место установки", detector::setPlace, detector::getPlace,
                "Место установки оборудования (для пользователя)" );
        new StatusComboboxConfig( this, settingsBasicPanel, detector::setStatus, detector::getStatus );
        new DeviceIdentifierConfig(this, settingsIdPanel, detector );
        new SimpleCoordinatesConfig(this, settingsIdPanel, detector::setPosition, detector::getPosition);

        // Bound to setAngle, which calls triggerModified on every change.
        new SimpleAzimuthConfig(this, settingsGeoPanel,  detector::setAngle , detector::getAngle);

        // Each checkbox pairs a setter with its getter. Alert and auto-start map directly to
        // fields that equals compares.
        new SimpleCheckboxConfig(this, settingsGeoPanel,  "Включить в работу", detector::setActive, detector::isActive, "generalCheckSave");
        new SimpleCheckboxConfig(this, settingsGeoPanel,  "Собирать статистику", detector::setKeepStats, detector::isKeepStats, "generalCheckSave" );
        new SimpleCheckboxConfig(this, settingsGeoPanel,  "Тревога при срабатывании", detector::setAlertEnabled, detector::isAlertEnabled, "generalCheckSave" )
                .setToolTipText("Включать тревогу при срабатывании" );
        new SimpleCheckboxConfig(this, settingsGeoPanel,  "Автоматический старт подавления", detector::setAutoStartEnabled, detector::isAutoStartEnabled, "generalCheckSave" );

        // One widget edits both address and port; setAddress reports the change through
        // triggerModified.
        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт", detector::setAddress, detector::getAddress, detector::setPort, detector::getPort );
        // A null from this widget becomes default settings through the detector's setter.
        new ReconnectionConfig(this, settingsExtraPanel, detector::setReconnectionSettings, detector::getReconnectionSettings );

        // Returned as the content of the settings tab.
        return settingsPanel;
    }

}
