/*
 * Builds the jammer's settings dialog with a settings tab and a colours tab. The full constructor
 * stores the jammer, calls fill, then reload, then shows the dialog. Each config widget gets a
 * setter and a getter on the jammer for name, place, status, position, active flag, address with
 * port, and reconnection settings. The basic and geo panels get a trailing spacer only when the
 * custom look is off. The colour tab comes from the shared fillColorControls for this jammer.
 */
package ru.dz.map_tracker.radar.finsung.jammer;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.ReconnectionConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public class FinsungJammerConfigDialog extends AbstractConfigDialog {

    private final FinsungJammer iam;

    public FinsungJammerConfigDialog(Frame mf, FinsungJammer r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }
    /**
     * viewUI calls this with editable false and no callback, while editUI goes through the
     * three-argument form with editable true.
     */
    public FinsungJammerConfigDialog(Frame mf, FinsungJammer r, boolean editable, Runnable onUpdate) {
        super(mf, FinsungJammer.getInstanceTypeName(), editable, onUpdate);
        iam = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "FinsungJammerConfigDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {

        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(iam));
        cp.add(tabbedPane);
    }

    protected JPanel fillSettingsControls() {

        setupGridLayoutSettingsPanel(false);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n->iam.setName(n), ()->iam.getName() );
        new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", iam::setPlace, iam::getPlace, "Место установки оборудования (для пользователя)");
        new StatusComboboxConfig(this, settingsBasicPanel, iam::setStatus, iam::getStatus);

        if( ! GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsBasicPanel);

        new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> iam.setPosition(pos),  () -> iam.getPosition());

        new SimpleCheckboxConfig(this, settingsGeoPanel, "Включить в работу", active -> iam.setActive(active), () -> iam.isActive(), "generalCheckSave");

        if( ! GlobalState.get().isCustomLook() ) addVerticalSpacer(settingsGeoPanel);

        // Address and port share one widget, and both jammer setters call triggerModified.
        new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт подавителя (rodos)", iam::setAddress, ()-> iam.getAddress(), iam::setPort, ()-> iam.getPort());
        // A null value from the widget is replaced with defaults by setReconnectionSettings.
        new ReconnectionConfig(this, settingsExtraPanel, iam::setReconnectionSettings, iam::getReconnectionSettings);

        return settingsPanel;
    }

}
