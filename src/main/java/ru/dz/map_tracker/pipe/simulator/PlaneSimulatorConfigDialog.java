/*
 * Builds the settings dialog for a PlaneSimulator: its name, its start coordinates and its active
 * flag, each bound to a setter and getter lambda on the simulator. The constructors store the
 * simulator, build and load the controls, and then show the dialog.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.awt.Frame;

import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;

public class PlaneSimulatorConfigDialog extends AbstractConfigDialog
        implements IConfigUiDefaults, IConfigDialog
{

    private final PlaneSimulator r;

    public PlaneSimulatorConfigDialog(Frame mf, PlaneSimulator r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    /**
     * viewUI passes false and a null onUpdate for a view-only dialog.
     */
    public PlaneSimulatorConfigDialog(Frame mf, PlaneSimulator r, boolean editable, Runnable onUpdate) {
        super(mf, PlaneSimulator.getInstanceTypeName(), editable, onUpdate);
        // Must be set before fill() and reload(), whose controls call back into r.
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "PlaneSimulatorDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n -> r.setName(n), () -> r.getName());
        addVerticalSpacer(settingsBasicPanel);

        new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> r.setPosition(pos), () -> r.getPosition());

        // The extra spacer is added only with the default look, not with the custom look.
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);

        new SimpleCheckboxConfig(this, settingsIdPanel, "Включить в работу", a -> r.setActive(a), () -> r.isActive(), "generalCheckSave");
        addVerticalSpacer(settingsIdPanel);

        cp.add(settingsPanel);
    }
}
