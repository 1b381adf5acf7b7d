/*
 * Shows the settings of one StcRadar on two tabs, settings and colours. Each field widget is bound
 * to a setter and getter pair on the radar, so the widgets read and write the radar directly. The
 * editable flag and the update callback are passed to the base dialog. The constructor builds the
 * controls, reloads their values, then shows the dialog.
 */
package ru.dz.map_tracker.radar.stc;

import java.awt.Frame;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;

public class StcRadarConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog
{
    private final StcRadar r;


    public StcRadarConfigDialog( Frame mf, StcRadar r, Runnable onUpdate ) {
        this(mf, r, true, onUpdate);
    }

    public StcRadarConfigDialog( Frame mf, StcRadar r, boolean editable, Runnable onUpdate) {
        super(mf, StcRadar.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
        // The widgets are created in fill, so they must exist before reload fills them with the
        // radar's values.
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "StcRadarDialog.html";
    }

    @Override
    protected void fillControls(final JPanel cp) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r));
        cp.add(tabbedPane);
    }


    protected JPanel fillSettingsControls() {
        // Called before any widget is added to the inherited settingsBasicPanel, settingsGeoPanel
        // and settingsExtraPanel used below.
        setupGridLayoutSettingsPanel(false);

        addAbstractRadarConfigFields(settingsBasicPanel, r);

        new SimpleAzimuthConfig(this, settingsGeoPanel, r::setAngle, r::getAngle);

        // Bounds given to the widgets: detection radius 0 to 100 km, height correction -100 to 100
        // m, EDA factor 0 to 1000.
        new GeoDistanceConfig(this, settingsGeoPanel, "Радиус обнаружения целей, км",
                r::setTargetDetectionRadius, r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0, 100);

        new GeoDistanceConfig(this, settingsGeoPanel, "Поправка высоты цели, м",
                r::setTargetHeightCorrection, r::getTargetHeightCorrection, GeoDistance.unit.METERS, -100, 100);

        new SimpleDoubleConfig(this, settingsGeoPanel, "Коэффициент ЭПР",
                r::setTargetEdaCorrection, r::getTargetEdaCorrection, 0, 1000);


        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт HTTP",
                r::setAddress, r::getAddress, r::setHttpPort, r::getHttpPort );

        // Only the lower bound of 1024 limits the websocket port here.
        new SimpleNumberConfig(this, settingsExtraPanel, "WebSocket порт",
                r::setWsPort, r::getWsPort, 1024, Integer.MAX_VALUE, "LabelPanel" );

        JLabel label = new JLabel("Радарные модули (порт = 0 если нет)");
        label.setBackground(settingsExtraPanel.getBackground());
        label.setBorder(BorderFactory.createEmptyBorder(5,10,0,5));
        settingsExtraPanel.add(label);

        // Adds one address and port row per module slot, numbered 0 to 2. Each row binds to the
        // module object found in the array now, so replacing the array later through
        // setRadarModules leaves these rows editing the old objects.
        IntStream.range(0, StcRadar.MAX_RADAR_MODULES).forEach( i -> {
            final StcRadarModuleSettings m = r.getRadarModules()[i];
            new IpAddressPortConfig(this, settingsExtraPanel, "Модуль "+i+": адрес и порт HTTP",
                    m::setAddress, m::getAddress, m::setPort, m::getPort );
        });



        // The inherited settingsPanel becomes the content of the settings tab.
        return settingsPanel;
    }


}
