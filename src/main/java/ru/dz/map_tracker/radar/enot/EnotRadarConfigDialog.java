/*
 * Shows and edits an EnotRadar's settings in a dialog with a settings tab and a colors tab. The
 * constructor builds the controls, loads their values, then makes the dialog visible, in that
 * order. Each widget on the settings tab is bound to one getter and setter pair of the radar, so
 * edits go straight to the radar's setters.
 */
package ru.dz.map_tracker.radar.enot;

import java.awt.Frame;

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

public class EnotRadarConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

    /**
     * Setters on this radar are called directly by the widgets, and each one fires
     * triggerModified.
     */
    private final EnotRadar r;


    public EnotRadarConfigDialog( Frame mf, EnotRadar r, Runnable onUpdate ) {
        // This shorter form is always editable.
        this( mf, r, true, onUpdate );
    }

    public EnotRadarConfigDialog( Frame mf, EnotRadar r, boolean editable,
                                 Runnable onUpdate ) {
        super(mf, EnotRadar.getInstanceTypeName(), editable, onUpdate );

        // Assigned before fill and reload, which build and fill the controls bound to this radar.
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "EnotRadarDialog.html";
    }

    @Override
    protected void fillControls( JPanel cp ) {
        JTabbedPane tabbedPane = new JTabbedPane( JTabbedPane.TOP );
        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r) );

        cp.add(tabbedPane);
    }




    protected JPanel fillSettingsControls() {

        setupGridLayoutSettingsPanel( false ); // do not allow vertical growth

        // The fields shared by all radars go to the main settings panel. Geometry goes to the geo
        // panel and network settings to the extra panel.
        addAbstractRadarConfigFields(settingsPanel,r);

        new SimpleAzimuthConfig( this, settingsGeoPanel,
                a -> r.setAngle(a), ()-> r.getAngle() );

        // Radius is entered in kilometers, limited to 0 to 100.
        new GeoDistanceConfig( this, settingsGeoPanel, "Радиус обнаружения целей",
               r::setTargetDetectionRadius, r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS,0,100 );

        // Height correction is entered in meters, limited to -100 to 100, so it can lower or raise
        // the target.
        new GeoDistanceConfig( this, settingsGeoPanel, "Поправка высоты цели, м",
                r::setTargetHeightCorrection, r::getTargetHeightCorrection, GeoDistance.unit.METERS,-100,100 );

        // The EDA coefficient is limited to 0 to 1000.
        new SimpleDoubleConfig( this, settingsGeoPanel, "Коэффициент ЭПР",
                r::setTargetEdaCorrection, r::getTargetEdaCorrection, 0, 1_000);


        // Address and port are edited as one pair, both bound to the radar.
        new IpAddressPortConfig( this, settingsExtraPanel, "Адрес и порт HTTP",
                a -> r.setAddress(a), ()-> r.getAddress(),
                p -> r.setPort(p), ()-> r.getPort() );

        // The returned panel is the one prepared by setupGridLayoutSettingsPanel, and the geo and
        // extra sub-panels filled above belong to it.
        return settingsPanel;
    }


}
