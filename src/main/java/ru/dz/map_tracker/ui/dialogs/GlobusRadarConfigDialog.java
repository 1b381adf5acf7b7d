/*
 * Edits a Globus radar's settings in a dialog with a settings tab and a colors tab, the latter
 * built by the base class. Each field is a config widget bound to a setter and getter of the
 * radar, so values are read from and written to the radar object through those references. The
 * onUpdate callback and the editable flag are handed to AbstractConfigDialog.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.LoginPasswordConfig;
import ru.dz.map_tracker.ui.widgets.config.ReconnectionConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class GlobusRadarConfigDialog extends AbstractConfigDialog {


    private final GlobusRadar r;

    public GlobusRadarConfigDialog(Frame mf, GlobusRadar r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    /**
     * Order matters: fill() builds the widgets, reload() then pulls the current radar values into
     * them, and only then is the dialog shown.
     */
    public GlobusRadarConfigDialog(Frame mf, GlobusRadar r, boolean editable, Runnable onUpdate) {
        super(mf, GlobusRadar.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "RadarDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {
        JTabbedPane tabbedPane = new JTabbedPane( JTabbedPane.TOP );

        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r));

        cp.add(tabbedPane);

    }

    protected JPanel fillSettingsControls() {

        // Called first, before any widget is placed on the basic, id, geo and extra settings
        // panels.
        setupGridLayoutSettingsPanel(false);

        // Each widget receives the dialog, its target panel and a setter/getter pair bound to this
        // radar, so it can both display and store the value.
        new SimpleDriverNameConfig(this, settingsBasicPanel, r::setName, r::getName);
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", r::setPlace, r::getPlace,
                "Место установки оборудования (для пользователя)");

        new StatusComboboxConfig(this, settingsBasicPanel, r::setStatus, r::getStatus);


        new DeviceIdentifierConfig(this, settingsIdPanel, r);
        new LoginPasswordConfig(this, settingsIdPanel, r::setLogin, r::getLogin, r::setPasswd, r::getPasswd);
        new SimpleCoordinatesConfig(this, settingsIdPanel, r::setPosition, r::getPosition);

        new SimpleAzimuthConfig(this, settingsGeoPanel, r::setAngle, r::getAngle);
        // Detection radius is limited to 0..100, in kilometres.
        new GeoDistanceConfig(this, settingsGeoPanel, "Радиус обнаружения целей", r::setTargetDetectionRadius, r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0, 100);
        // Height correction may be negative: -100..+100, in metres.
        new GeoDistanceConfig(this, settingsGeoPanel, "Поправка высоты цели, м", r::setTargetHeightCorrection, r::getTargetHeightCorrection, GeoDistance.unit.METERS, -100, +100);
        new SimpleDoubleConfig(this, settingsGeoPanel, "Коэффициент ЭПР", r::setTargetEdaCorrection, r::getTargetEdaCorrection, 0, 1000);

        // All three checkboxes get the same component name, "generalCheckSave".
        new SimpleCheckboxConfig(this, settingsExtraPanel, "Включить в работу", r::setActive, r::isActive).getField().setName("generalCheckSave");
        new SimpleCheckboxConfig(this, settingsExtraPanel, "Посылать пинг", r::setSendPing, r::isSendPing).getField().setName("generalCheckSave");
        new SimpleCheckboxConfig(this, settingsExtraPanel, "Собирать статистику", r::setKeepStats, r::isKeepStats).getField().setName("generalCheckSave");


        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт", r::setAddress, r::getAddress, r::setPort, r::getPort);
        new ReconnectionConfig(this, settingsExtraPanel, r::setReconnectionSettings, r::getReconnectionSettings );


        // The panel that the settings widgets were placed into becomes the "Настройки" tab.
        return settingsPanel;
    }

}
