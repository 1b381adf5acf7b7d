/*
 * Builds the detector's settings dialog as a tabbed pane with a settings tab and a colour tab.
 * Each control is bound to the detector through a setter and getter pair. They cover the name,
 * place, status, identifier, position, angle, detection radius, height correction, EDA multiplier,
 * the active, alert and statistics flags, and the address with port. The three-argument
 * constructor always passes editable as true, while the four-argument one passes the caller's flag
 * to the base dialog.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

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
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class StcPhaetonDetectorConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

    /**
     * The controls read from and write to this object directly through the bound lambdas and
     * method references.
     */
    private final StcPhaetonDetector r;

    public StcPhaetonDetectorConfigDialog(Frame mf, StcPhaetonDetector r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }
    
    public StcPhaetonDetectorConfigDialog(Frame mf, StcPhaetonDetector r, boolean editable, Runnable onUpdate) {
        super(mf, StcPhaetonDetector.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
        // The controls are created by fill before reload and setVisible run, so the dialog appears
        // only after they exist.
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() { return "StcPhaetonDetectorDialog.html"; }

    @Override
    protected void fillControls( JPanel cp ) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r));

        cp.add(tabbedPane);
    }

    protected JPanel fillSettingsControls() {
        // Prepares the basic, id, geo and extra sub-panels that the controls below are added to;
        // the returned settingsPanel is what goes into the settings tab.
        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n -> r.setName(n), () -> r.getName() );

        new SimpleVerticalStringConfig(
            this, 
            settingsBasicPanel, 
            "Место установки", 
            r::setPlace, 
            r::getPlace,
            "Место установки оборудования (для пользователя)"
            );

        new StatusComboboxConfig(this, settingsBasicPanel, r::setStatus, r::getStatus );

        // Spacers between groups are added only in the default look; with a custom look the groups
        // sit without them.
        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsBasicPanel);

        new DeviceIdentifierConfig(this, settingsIdPanel, r);

        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsIdPanel);

        new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> r.setPosition( pos ), () -> r.getPosition() );

        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsIdPanel);
        
        new SimpleAzimuthConfig(this, settingsGeoPanel, a -> r.setAngle(a), () -> r.getAngle() );
        
        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsGeoPanel);
        
        // The radius is edited in kilometres with bounds 0 and 100, the height correction in
        // metres with bounds -100 and 100, and the EDA multiplier below with bounds 0 and 1000.
        new GeoDistanceConfig(this, settingsGeoPanel, "Радиус обнаружения целей", r::setTargetDetectionRadius, 
                r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0, 100);

        new GeoDistanceConfig(this, settingsGeoPanel, "Поправка высоты цели, м", r::setTargetHeightCorrection, 
                r::getTargetHeightCorrection, GeoDistance.unit.METERS, -100, 100 );

        new SimpleDoubleConfig(this, settingsGeoPanel, "Коэффициент ЭПР", r::setTargetEdaCorrection, 
                r::getTargetEdaCorrection, 0, 1000 );
        
        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsGeoPanel);
     
        // All three checkboxes pass the same generalCheckSave key; the active and statistics flags
        // go to setters inherited by the detector.
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", (a) -> { r.setActive(a); }, r::isActive, "generalCheckSave" );
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Активировать тревогу", r::setAlertEnabled, r::isAlertEnabled, "generalCheckSave" );
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Собирать статистику", (a) -> { r.setKeepStats(a); }, r::isKeepStats, "generalCheckSave" );
        
        if( !GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsGeoPanel);

        // Address and port are edited in one control in the extra panel, each through its own
        // setter and getter.
        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт", 
                (a) -> { r.setAddress(a); }, r::getAddress, 
                (a) -> { r.setPort(a); }, r::getPort
                );
        
        return settingsPanel;
    }



}
