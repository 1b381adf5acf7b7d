/*
 * Builds the Swing settings dialog for a HeliSimulator, where the user edits its name, its list of
 * waypoints and its active flag. Both constructors store the simulator, build the controls, load
 * the current values and then show the dialog, so it appears as soon as it is created.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.CoordinatesCrudPanelConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;

public class HeliSimulatorConfigDialog extends AbstractConfigDialog
        implements IConfigUiDefaults, IConfigDialog
{

    private final HeliSimulator r;

    /**
     * Gives an editable dialog; the other constructor with false gives a view-only one.
     */
    public HeliSimulatorConfigDialog(Frame mf, HeliSimulator r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public HeliSimulatorConfigDialog(Frame mf, HeliSimulator r, boolean editable, Runnable onUpdate) {
        super(mf, HeliSimulator.getInstanceTypeName(), editable, onUpdate);
        // Set before fill() and reload() because the control callbacks built there read r.
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "HeliSimulatorDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n -> r.setName(n), () -> r.getName());
        addVerticalSpacer(settingsBasicPanel);

        // GridLayout(0,1) gives one column with as many rows as are added.
        var crudPanel = new JPanel(new GridLayout(0,1));
        crudPanel.setName("WhitePanel");
        crudPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));

        // The waypoint editor gets the list from r.getCoordinatesList() rather than a setter and
        // getter pair.
        new CoordinatesCrudPanelConfig(this, crudPanel, r.getCoordinatesList());

        settingsIdPanel.add(crudPanel);
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);

        new SimpleCheckboxConfig(this, settingsIdPanel, "Включить в работу", a -> r.setActive(a), () -> r.isActive(), "generalCheckSave");
        addVerticalSpacer(settingsIdPanel);

        cp.add(settingsPanel);
    }
}
