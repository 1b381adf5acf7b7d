/*
 * Edits the settings of a CkbRadar in a dialog with two tabs: general and geographic settings on
 * one, colours on the other. Each config widget is bound to a radar setter and getter pair with an
 * allowed range, so edits go directly to the radar object. The three-argument constructor opens
 * the dialog as editable.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;

public class CkbRadarConfigDialog extends AbstractConfigDialog {
    private final CkbRadar radar;

    public CkbRadarConfigDialog(Frame mf, CkbRadar radar, Runnable onUpdate) {
        this(mf, radar, true, onUpdate);
    }

    public CkbRadarConfigDialog(Frame mf, CkbRadar radar, boolean editable, Runnable onUpdate) {
        super(mf, CkbRadar.getInstanceTypeName(), editable, onUpdate);
        this.radar = radar;
        // The controls are built before reload runs and before the dialog is shown.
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
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

        tabbedPane.addTab("Настройки",fillSettingsControls());
        tabbedPane.addTab("Цвета",fillColorControls(radar));
        cp.add(tabbedPane);
    }

    protected JPanel fillSettingsControls() {

        // Called first; the panels filled below, and the settingsPanel returned at the end, are
        // inherited fields.
        setupGridLayoutSettingsPanel(false);

        addAbstractRadarConfigFields(settingsBasicPanel, radar);

        new SimpleAzimuthConfig(this, settingsGeoPanel,
                radar::setAngle, radar::getAngle);

        // The radius is limited to 0–100 km, and the height correction below to −100…100 m.
        new GeoDistanceConfig(this, settingsGeoPanel, "Радиус обнаружения целей",
                radar::setTargetDetectionRadius, radar::getTargetDetectionRadius,
                GeoDistance.unit.KILOMETERS, 0.0, 100.0);

        new GeoDistanceConfig(this, settingsGeoPanel, "Поправка высоты цели, м",
                radar::setTargetHeightCorrection, radar::getTargetHeightCorrection,
                GeoDistance.unit.METERS, -100.0, 100.0);

        // The multiplier is accepted from 0 to 1000.
        new SimpleDoubleConfig(this,settingsGeoPanel, "Коэффициент ЭПР",
                radar::setTargetEdaCorrection, radar::getTargetEdaCorrection,
                0.0,1000.0);

        // The port is limited to 1024 and up; the tooltip tells the user that radar data arrives
        // on this port.
        new SimpleNumberConfig(this, settingsExtraPanel,"TCP порт",
                radar::setPort, radar::getPort, 1024, Integer.MAX_VALUE, "LabelPanel")
                .setToolTipText("На этом порту мы будем принимать данные от радара");

        return settingsPanel;
    }



}
