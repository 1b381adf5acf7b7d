/*
 * Builds the editing dialog for one trigger geozone, binding each widget to the zone's setters and
 * getters. The zone that equals the saved airport zone is handled separately: it gets no name,
 * relevance or alert controls and no colours tab, only its map widget. The map widget depends on
 * the zone's concrete type: points and icons for a GeoZone, or a file path and icons for a
 * KmlFileGeoZone.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.map.zone.GeoZone;
import ru.dz.map_tracker.map.zone.KmlFileGeoZone;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.ColorContourConfig;
import ru.dz.map_tracker.ui.widgets.config.ColorFillConfig;
import ru.dz.map_tracker.ui.widgets.config.KmlZoneMapConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckBoxSpinnerConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleSpinnerConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleStringConfig;
import ru.dz.map_tracker.ui.widgets.config.ZoneMapConfig;

public class ZoneConfigDialog  extends AbstractConfigDialog  {
    private final AbstractTriggerGeoZone gz;
    /**
     * Computed once in the constructor; it decides which controls and tabs are built.
     */
    final boolean isAirportsZone;

    // ----------------------------------------------------------------------------------------------------------------
    public ZoneConfigDialog( Window frame, Runnable onSave, AbstractTriggerGeoZone gz )
    {
        super(
                frame,
                "Редактирование геозоны",
                true,
                onSave
        );

        this.gz = gz;
        // Must be set before fill(), because fillControls and fillSettingsControls branch on it.
        // The flag comes from gz.equals compared against the airport zone held in SavedState.
        isAirportsZone = this.gz.equals( SavedState.get().zones.getAirportZone() );

        fill();
        reload();

        setVisible(true);
    }

    // ----------------------------------------------------------------------------------------------------------------
    @Override
    protected void fillControls( JPanel panel ) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

        tabbedPane.addTab("Настройки",fillSettingsControls());

        // The airport zone gets only the settings tab.
        if( !isAirportsZone ) {
            tabbedPane.addTab("Цвета", fillColorControls() );
        }

        panel.add(tabbedPane);
    }

    // ----------------------------------------------------------------------------------------------------------------
    private JPanel fillSettingsControls()
    {
        setupGridLayoutSettingsPanel(false);

        if( !isAirportsZone ) {

            new SimpleStringConfig(
                    this,
                    settingsBasicPanel,
                    "Название геозоны",
                    gz::setName,
                    gz::getName,
                    0
            );

            SimpleSpinnerConfig cc;

            // Relevance runs from -1 to 1 in steps of 0.01. Per its tooltip, it is added to a
            // target's relevance while the target is in this zone.
            cc = new SimpleSpinnerConfig(
                    this,
                    settingsBasicPanel,
                    "Релевантность (±0...1)",
                    -1,
                    1,
                    0.01,
                    gz::setRelevance,
                    gz::getRelevance
            );
            cc.setToolTipText("Прибавляется к релевантности цели, которая находится в этой зоне.");

            SimpleCheckBoxSpinnerConfig cc2;
            // A checkbox plus a spinner: the checkbox binds setAlert/getAlert, and the spinner
            // binds the alert relevance threshold from 0 to 1 in steps of 0.01.
            cc2 = new SimpleCheckBoxSpinnerConfig(
                    this,
                    settingsBasicPanel,
                    "Включать тревогу если релевантность >=",
                    gz::setAlert,
                    gz::getAlert,
                    0,
                    1,
                    0.01,
                    gz::setAlertRelevance,
                    gz::getAlertRelevance
            );
            cc2.setToolTipText("Тревога будет активирована если в зону входит цель с такой релевантностью");
        }

        // The map widget is chosen by concrete type, so a zone that is neither a GeoZone nor a
        // KmlFileGeoZone gets no map widget. The airport flag is passed only to ZoneMapConfig.
        if( gz instanceof GeoZone ) {
            GeoZone zone = (GeoZone) gz;
            ZoneMapConfig mc;
            mc = new ZoneMapConfig(
                    this,
                    settingsBasicPanel,
                    isAirportsZone,
                    zone::setPoints,
                    zone::getPoints,
                    zone::setIcons,
                    zone::getIcons
            );
        } else if( gz instanceof KmlFileGeoZone ) {
            KmlFileGeoZone zone = (KmlFileGeoZone) gz;
            KmlZoneMapConfig mc;
            mc = new KmlZoneMapConfig(
                    this,
                    settingsBasicPanel,
                    zone::setFilePath,
                    zone::getFilePath,
                    zone::setIcons,
                    zone::getIcons
            );
        }

        return settingsPanel;
    }



    // ----------------------------------------------------------------------------------------------------------------
    // Закладка с цветами
    protected JPanel fillColorControls()
    {
        // Colour widgets go into a vertical box inside the inherited colorActivePanel, with a
        // strut above and below. The method returns the inherited colorPanel.
        setupGridLayoutColorPanel();

        Box vBox = makeVerticalBox( colorActivePanel );
        vBox.add( defaultVerticalStrut() );

        // Fill colour, paired with the filled-polygon flag.
        new ColorFillConfig(
                this,
                vBox,
                gz::setColor,
                gz::getColor,
                gz::setFilledPolygon,
                gz::isFilledPolygon
        );

        // Contour colour, thickness and the flag for painting the contour.
        new ColorContourConfig(
                this,
                vBox,
                gz::setContourColor,
                gz::getContourColor,
                gz::setContourThickness,
                gz::getContourThickness,
                gz::setPaintContour,
                gz::isPaintContour
        );

        vBox.add( defaultVerticalStrut() );

        return colorPanel;
    }
    // ----------------------------------------------------------------------------------------------------------------

}
