/*
 * Builds the settings dialog for a TrackFileCopterSimulator: its name, position, track file and
 * active flag, each bound to a setter and getter on the simulator. The constructors store the
 * simulator, build and load the controls, and then show the dialog. viewUI passes false for
 * editable and a null onUpdate.
 */
package ru.dz.map_tracker.pipe.simulator;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleFileNameConfig;

public class TrackFileCopterSimulatorConfigDialog extends AbstractConfigDialog
        implements IConfigUiDefaults, IConfigDialog
{

    private final TrackFileCopterSimulator r;

    /**
     * Used by the file chooser so it lists only files with the csv extension.
     */
    private final FileNameExtensionFilter csvFilter
            = new FileNameExtensionFilter("Файлы CSV", "csv");

    public TrackFileCopterSimulatorConfigDialog(Frame mf, TrackFileCopterSimulator r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public TrackFileCopterSimulatorConfigDialog(Frame mf, TrackFileCopterSimulator r, boolean editable, Runnable onUpdate) {
        super(mf, TrackFileCopterSimulator.getInstanceTypeName(), editable, onUpdate);
        // Must be set before fill() and reload(), whose controls call back into r.
        this.r = r;
        fill();
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "TrackFileCopterSimulator.html";
    }

    @Override
    protected void fillControls(JPanel cp) {
        setupGridLayoutSettingsPanel(true);

        new SimpleDriverNameConfig(this, settingsBasicPanel, n -> r.setName(n), () -> r.getName());
        addVerticalSpacer(settingsBasicPanel);

        new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> r.setPosition(pos), () -> r.getPosition());

        // Bound through method references to setPathFileName and getPathFileName. A newly chosen
        // file is used only on the next start(), when the feeder is created.
        new SimpleFileNameConfig(this, settingsIdPanel, "Имя .csv файла траектории",
                r::setPathFileName, r::getPathFileName,35).setFilter(csvFilter);

        // The extra spacer is added only with the default look.
        if(!GlobalState.get().isCustomLook()) addVerticalSpacer(settingsIdPanel);

        new SimpleCheckboxConfig(this, settingsIdPanel, "Включить в работу", a -> r.setActive(a), () -> r.isActive(), "generalCheckSave");
        addVerticalSpacer(settingsIdPanel);

        cp.add(settingsPanel);
    }
}
