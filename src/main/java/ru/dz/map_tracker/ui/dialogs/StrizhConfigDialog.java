/*
 * Builds the settings dialog for one Strizh device. Each config widget is given a setter and
 * getter method reference on the shared strizh object, so the dialog edits that object's fields
 * directly. The constructor stores the device, builds the controls, calls reload(), then shows the
 * window. Controls sit in two tabs: a settings tab spread over four inherited sub-panels (basic,
 * identifier, geo, extra), and a colours tab produced by the inherited fillColorControls.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.ReconnectionConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class StrizhConfigDialog extends AbstractConfigDialog {
    /**
     * Device being edited, which every widget binds to. It must be non-null by the time the
     * settings tab is built, because a reference such as strizh::getName throws
     * NullPointerException on a null receiver as soon as it is created.
     */
    private final Strizh strizh;

    // ----------------------------------------------------------------------------------------------------------------
    public StrizhConfigDialog( Frame owner, Strizh strizh, Runnable onSave )
    {
        // Convenience form that opens the dialog with editing allowed.
        this( owner, strizh, true, onSave );
    }

    public StrizhConfigDialog( Frame owner, Strizh strizh, boolean allowEdit, Runnable onSave )
    {
        // The window title is the device type name from Strizh.getInstanceTypeName(). allowEdit
        // and onSave go to the base class.
        super(
                owner,
                Strizh.getInstanceTypeName(),
                allowEdit,
                onSave
        );

        this.strizh = strizh;

        // Controls are built only after the assignment above, since the strizh field is still null
        // while super(...) runs. reload() follows fill() so that it runs against controls that
        // already exist.
        fill();
        reload();

        // Shown as the last step of construction, so creating the dialog is enough to display it.
        setVisible(true);
    }

    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHelpFileName() {
        return "StrizhConfigDialog.html";
    }

    // ----------------------------------------------------------------------------------------------------------------
    @Override
    protected void fillControls( JPanel panel ) {

        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

        // The settings tab ("Настройки") comes first, then the colours tab ("Цвета") built by the
        // inherited fillColorControls for the same device.
        tabbedPane.addTab("Настройки",fillSettingsControls());

        tabbedPane.addTab("Цвета", fillColorControls(strizh));

        panel.add(tabbedPane);
    }
    // ----------------------------------------------------------------------------------------------------------------
    // Закладка настроек
    protected JPanel fillSettingsControls()
    {
        // Called before any widget is created. The widgets below are added to the inherited
        // settingsBasicPanel, settingsIdPanel, settingsGeoPanel and settingsExtraPanel, and the
        // method returns the inherited settingsPanel.
        setupGridLayoutSettingsPanel(false);


        new SimpleDriverNameConfig(
                this,
                settingsBasicPanel,
                strizh::setName,
                strizh::getName
        );

        new SimpleVerticalStringConfig(
                this,
                settingsBasicPanel,
                "Место установки",
                strizh::setPlace,
                strizh::getPlace,
                "Место установки оборудования (для пользователя)"
        );

        new StatusComboboxConfig(
                this,
                settingsBasicPanel,
                strizh::setStatus,
                strizh::getStatus
        );


        // The identifier widget takes the whole device rather than a setter/getter pair.
        new DeviceIdentifierConfig(
                this,
                settingsIdPanel,
                strizh
        );

        new SimpleCoordinatesConfig(
                this,
                settingsIdPanel,
                strizh::setPosition,
                strizh::getPosition
        );

        new SimpleAzimuthConfig(
                this,
                settingsGeoPanel,
                strizh::setAngle,
                strizh::getAngle
        );

        // The detection and suppression radii use the same widget, with kilometres as the unit and
        // the same numeric arguments 0.0 and 100.0.
        new GeoDistanceConfig(
                this,
                settingsGeoPanel,
                "Радиус обнаружения целей",
                strizh::setTargetDetectionRadius,
                strizh::getTargetDetectionRadius,
                GeoDistance.unit.KILOMETERS,
                0.0,
                100.0
        );

        new GeoDistanceConfig(
                this,
                settingsGeoPanel,
                "Радиус подавления целей",
                strizh::setTargetSuppressionRadius,
                strizh::getTargetSuppressionRadius,
                GeoDistance.unit.KILOMETERS,
                0.0,
                100.0
        );

        // Each of the five checkboxes binds a boolean setter with its is-getter, and all five pass
        // the same trailing string argument.
        new SimpleCheckboxConfig(
                this,
                settingsGeoPanel,
                "Включить в работу",
                strizh::setActive,
                strizh::isActive,
                "generalCheckSave"
        );

        new SimpleCheckboxConfig(
                this,
                settingsGeoPanel,
                "Собирать статистику",
                strizh::setKeepStats,
                strizh::isKeepStats,
                "generalCheckSave"
        );

        // Only this checkbox gets a tooltip, which is set on the returned widget.
        new SimpleCheckboxConfig(
                this,
                settingsGeoPanel,
                "Тревога при срабатывании",
                strizh::setAlertEnabled,
                strizh::isAlertEnabled,
                "generalCheckSave"
        ).setToolTipText("Включать тревогу при срабатывании");

        new SimpleCheckboxConfig(
                this,
                settingsGeoPanel,
                "Автоматический старт подавления",
                strizh::setAutoStartEnabled,
                strizh::isAutoStartEnabled,
                "generalCheckSave"
        );

        new SimpleCheckboxConfig(
                this,
                settingsGeoPanel,
                "Есть блок климатизатора",
                strizh::setClimateUnitEnabled,
                strizh::isClimateUnitEnabled,
                "generalCheckSave"
        );


        // Each address-and-port widget takes two accessor pairs, one for the address and one for
        // the port.
        new IpAddressPortConfig(
                this,
                settingsExtraPanel,
                "Адрес и порт подавителя 1",
                strizh::setPc1Address,
                strizh::getPc1Address,
                strizh::setPc1Port,
                strizh::getPc1Port
        );
        // The tooltip on this widget's component tells the user to set the port to 0 when there is
        // no second suppressor.
        new IpAddressPortConfig(
                this,
                settingsExtraPanel,
                "Адрес и порт подавителя 2",
                strizh::setPc2Address,
                strizh::getPc2Address,
                strizh::setPc2Port,
                strizh::getPc2Port
        ).getComponent().setToolTipText("Установите номер порта в 0, если второй подавитель отсутствует");

        new IpAddressPortConfig(
                this,
                settingsExtraPanel,
                "Адрес и порт климатизатора",
                strizh::setClimateAddress,
                strizh::getClimateAddress,
                strizh::setClimatePort,
                strizh::getClimatePort
        );

        // Reconnection settings are edited as a single value through one setter/getter pair.
        new ReconnectionConfig(
                this,
                settingsExtraPanel,
                strizh::setReconnectionSettings,
                strizh::getReconnectionSettings
        );

        return settingsPanel;
    }


}
