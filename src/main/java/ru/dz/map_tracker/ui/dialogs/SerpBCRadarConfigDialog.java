/*
 * Edits a SerpBC radar's settings in a dialog with a settings tab and a colors tab, the latter
 * built by the base class. Each field is a config widget bound to a setter and getter of the
 * radar. Extra vertical spacers are inserted only when GlobalState reports no custom look.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.serp.SerpBC;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class SerpBCRadarConfigDialog extends AbstractConfigDialog {


    private final SerpBC r;

    public SerpBCRadarConfigDialog(Frame mf, SerpBC r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    /**
     * fill() builds the widgets, reload() then loads the radar's values into them, and the dialog
     * is shown last.
     */
    public SerpBCRadarConfigDialog(Frame mf, SerpBC r, boolean editable, Runnable onUpdate)
    {
        super(mf, SerpBC.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "SerpBCDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {

        JTabbedPane tabbedPane = new JTabbedPane( JTabbedPane.TOP );

        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r));

        cp.add(tabbedPane);

    }

    protected JPanel fillSettingsControls() {

        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, r::setName, r::getName);
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", r::setPlace, r::getPlace,
                "Место установки оборудования (для пользователя)");

        new StatusComboboxConfig(this, settingsBasicPanel, r::setStatus, r::getStatus);
        // Each spacer in this method is added only without the custom look.
        if( !GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsBasicPanel);

        new DeviceIdentifierConfig(this, settingsIdPanel, r);
        if( !GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);
        new SimpleCoordinatesConfig(this, settingsIdPanel, r::setPosition, r::getPosition);
        if( !GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsIdPanel);
        new SimpleAzimuthConfig(this, settingsGeoPanel, r::setAngle, r::getAngle);

        if( !GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsGeoPanel);
        // The component name "generalCheckSave" is passed to the constructor rather than set on
        // the field afterwards.
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", r::setActive, r::isActive, "generalCheckSave");
        new SimpleCheckboxConfig(this, settingsGeoPanel, "Собирать статистику", r::setKeepStats, r::isKeepStats, "generalCheckSave");

        if( !GlobalState.get().isCustomLook() )
            addVerticalSpacer(settingsGeoPanel);
        // Address and port are edited by one widget with two setter/getter pairs.
        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт", r::setAddress, r::getAddress, r::setPort, r::getPort);


        // The filled settings panel becomes the "Настройки" tab.
        return settingsPanel;
    }

}
