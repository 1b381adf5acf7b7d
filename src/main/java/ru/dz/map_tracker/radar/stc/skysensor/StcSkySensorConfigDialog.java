/*
 * Builds the edit dialog for a StcSkySensor device: a tabbed panel with a settings tab and a
 * colours tab, where each settings widget is bound to one property of the sensor through a setter
 * and getter pair. The constructors store the sensor, then call fill(), reload() and
 * setVisible(true) in that order. Widgets are spread over the basic, identifier, geographic and
 * extra settings panels, and the finished settingsPanel is returned to fillControls as the first
 * tab.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.ReconnectionConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class StcSkySensorConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

    private final StcSkySensor radar;

    /**
     * Shorthand for the full constructor that always opens the dialog in editable mode.
     */
    public StcSkySensorConfigDialog(Frame frame, StcSkySensor radar, Runnable onUpdate) {
        this(frame, radar, true, onUpdate);
    }

    public StcSkySensorConfigDialog(Frame frame, StcSkySensor radar, boolean editable, Runnable onUpdate) {
        // The dialog title comes from the sensor type name, not from the name of this particular
        // sensor.
        super(frame, StcSkySensor.getInstanceTypeName(), editable, onUpdate);
        // Must be assigned before fill(): method references such as radar::setPlace in
        // fillSettingsControls evaluate radar when they are created and would throw if it were
        // still null.
        this.radar = radar;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "StcSkySensorDialog.html";
    }

    @Override
    protected void fillControls( JPanel controlPanel ) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Настройки", fillSettingsControls() );
        // The colours tab is built by the inherited fillColorControls from the same radar
        // instance.
        tabbedPane.addTab("Цвета", fillColorControls(radar) );
        controlPanel.add( tabbedPane );
    }

    protected JPanel fillSettingsControls() {
        // Called before any widget is added to the settings panels used below.
        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, name -> radar.setName(name), () -> radar.getName());
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", radar::setPlace, radar::getPlace,
                "Место установки оборудования (для пользователя)" );

        new StatusComboboxConfig(this, settingsBasicPanel, radar::setStatus, radar::getStatus);
        // Spacers are added only in the standard look; with the custom look from GlobalState the
        // widgets follow each other with no gap.
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsBasicPanel);

        new DeviceIdentifierConfig(this, settingsIdPanel, radar );
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);
        // Coordinates go into the identifier panel after the device identifier widget, so that
        // panel carries both identity and position.
        new SimpleCoordinatesConfig( this, settingsIdPanel, position -> radar.setPosition(position), ()->radar.getPosition() );
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);


        // The detection radius is edited in kilometres, and the widget is given a range from 0.0
        // to 100.0 km.
        new GeoDistanceConfig(this, settingsGeoPanel, "Радиус обнаружения целей", radar::setTargetDetectionRadius, radar::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0.0, 100.0);
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsGeoPanel );

        // The three checkboxes share the tag "generalCheckSave", and each is bound to one boolean
        // flag of the sensor: active, alert enabled and keep statistics.
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", active -> radar.setActive(active), ()->radar.isActive(), "generalCheckSave" );
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Активировать тревогу", radar::setAlertEnabled, ()->radar.isAlertEnabled(), "generalCheckSave" );
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Собирать статистику", keep -> radar.setKeepStats(keep), ()->radar.isKeepStats(), "generalCheckSave" );

        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsGeoPanel);

        // Address and port are two separate setter and getter pairs handled by a single widget.
        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт", address -> radar.setAddress(address), () -> radar.getAddress(), port -> radar.setPort(port), () -> radar.getPort() );
        // Reconnection settings are read and written as one object, not as separate fields.
        new ReconnectionConfig(this, settingsExtraPanel, radar::setReconnectionSettings, radar::getReconnectionSettings );

        return settingsPanel;
    }

}
