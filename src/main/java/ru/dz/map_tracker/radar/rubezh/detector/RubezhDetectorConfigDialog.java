/*
 * Builds the editing dialog for one RubezhDetector. The constructor hands the parent frame, the
 * detector type name, the editable flag and the update callback to the base dialog, stores the
 * detector, calls fill() and reload(), and then shows the window. fillControls puts two tabs in
 * the content panel: settings and colors. In the settings tab, each config widget gets a setter
 * and a getter on the detector, so it reads and writes the detector's own properties. The widgets
 * are spread over the basic, identifier, geo and extra sub-panels that
 * setupGridLayoutSettingsPanel prepares.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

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

/**
 * The dialog to configure one Rubezh detector.
 */
public class RubezhDetectorConfigDialog extends AbstractConfigDialog  implements IConfigUiDefaults, IConfigDialog
{

    /**
     * Target of every setter and getter passed to the config widgets. Method references such as
     * r::setPlace evaluate r when they are created, so r must be assigned before fill() runs.
     */
    private final RubezhDetector r; // Rubezh detector object to configure

    /**
     * The constructor.
     * @param mf parent frame
     * @param r the detector to configure
     * @param onUpdate to be called on OK/CLose to update
     */
    public RubezhDetectorConfigDialog(Frame mf, RubezhDetector r, Runnable onUpdate)
    {
        // The short form always opens the dialog in editable mode.
        this(mf, r, true, onUpdate );
    }

    /**
     * The constructor.
     * @param mf parent frame
     * @param r the detector to configure
     * @param editable - allow  editing
     * @param onUpdate to be called on OK/CLose to update
     */
    public RubezhDetectorConfigDialog(Frame mf, RubezhDetector r, boolean editable, Runnable onUpdate )
    {
        super(mf, RubezhDetector.getInstanceTypeName(), editable, onUpdate );
        // Must come before fill(): building the widgets captures r, and a null r in a method
        // reference throws a NullPointerException at once.
        this.r = r;
        fill();
        // Runs only after fill(), so that the controls it works with already exist.
        reload();

        // The window is shown last, once its content is built and loaded.
        setVisible(true);
    }


    @Override
    public String getHelpFileName() {
        // Help page name that the base dialog uses for this device type.
        return "RubezhDetectorDialog.html";
    }


    /**
     * Fill the dialog window with controls
     * @param cp container to fill with controls (in a box layout, vertical)
     */
    @Override
    protected void fillControls(JPanel cp)
    {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab( "Настройки",  fillSettingsControls() );
        // The colors tab is built by the base class from the same detector.
        tabbedPane.addTab( "Цвета",  fillColorControls(r) );
        cp.add(tabbedPane);
    }


    protected JPanel fillSettingsControls() {
        // Must run before any widget is added, because every widget below goes into one of the
        // settings*Panel fields, and the method returns settingsPanel.
        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig    (this, settingsBasicPanel, n -> r.setName(n), () -> r.getName()           );
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", r::setPlace, r::getPlace, "Место установки оборудования (для пользователя)" );
        new StatusComboboxConfig      (this, settingsBasicPanel, r::setStatus, r::getStatus);
        // Vertical spacers are added only when the custom look is off. The same check follows each
        // widget group below.
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsBasicPanel);


        new DeviceIdentifierConfig    (this, settingsIdPanel, r);
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);

        new SimpleCoordinatesConfig   (this, settingsIdPanel, pos -> r.setPosition(pos), () -> r.getPosition() );
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);

        new SimpleAzimuthConfig       (this, settingsGeoPanel, a    -> r.setAngle(a),  () -> r.getAngle()  );
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsGeoPanel);

        // Detection radius is edited in kilometres, from 0 to 100. The height correction on the
        // next line is in metres, from -100 to 100.
        new GeoDistanceConfig         (this, settingsGeoPanel, "Радиус обнаружения целей", r::setTargetDetectionRadius, r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0, 100);
        new GeoDistanceConfig         (this, settingsGeoPanel, "Поправка высоты цели, м", r::setTargetHeightCorrection, r::getTargetHeightCorrection, GeoDistance.unit.METERS, -100, 100);
        // The EPR coefficient is a plain double limited to the range 0 to 1000.
        new SimpleDoubleConfig        (this, settingsGeoPanel, "Коэффициент ЭПР", r::setTargetEdaCorrection,      r::getTargetEdaCorrection, 0, 1000  );
        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsGeoPanel);

        // All three checkboxes pass the same "generalCheckSave" string as their last argument.
        new SimpleCheckboxConfig      (this, settingsGeoPanel, "Включить в работу", a  -> r.setActive(a), () -> r.isActive(), "generalCheckSave"   );
        new SimpleCheckboxConfig      (this, settingsGeoPanel, "Активировать тревогу", r::setAlertEnabled, ()  -> r.isAlertEnabled(), "generalCheckSave"  );
        new SimpleCheckboxConfig      (this, settingsGeoPanel, "Собирать статистику", a -> r.setKeepStats(a), () -> r.isKeepStats(), "generalCheckSave" );

        if( ! GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsGeoPanel);


        // A single widget edits both the address and the port, through separate setter and getter
        // pairs.
        new IpAddressPortConfig       (this, settingsExtraPanel,"Адрес и порт", a -> r.setAddress(a), () -> r.getAddress(), p -> r.setPort(p), () -> r.getPort() );


        // Returns the outer container that holds all the sub-panels filled above.
        return settingsPanel;
    }

}
