/*
 * Swing dialog that edits a DoubleHeliSimulator's name, waypoint list and active flag. The name
 * and active controls are bound through setter and getter lambdas, while the waypoint editor
 * receives the simulator's own list object. The onUpdate callback passed to the base dialog is the
 * one DoubleHeliSimulator.editUI wraps to reload the simulator's path from the edited list.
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

/**
 * Ui for configuration of device start location
 *
 */
public class DoubleHeliSimulatorConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

    private final DoubleHeliSimulator r;

	public DoubleHeliSimulatorConfigDialog(Frame mf, DoubleHeliSimulator r, Runnable onUpdate) {
		// The editing form always passes editable as true.
		this(mf, r, true, onUpdate);
	}

	public DoubleHeliSimulatorConfigDialog(Frame mf, DoubleHeliSimulator r, boolean editable, Runnable onUpdate) {
		super(mf, DoubleHeliSimulator.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
    	fill();
		reload(); // fill ui
		setVisible(true);
	}

	@Override
	public String getHelpFileName() {
		return "DoubleHeliSimulatorDialog.html";
	}

	@Override
	protected void fillControls(JPanel cp) {

        setupGridLayoutSettingsPanel(true);

        // ---------------------------------

		new SimpleDriverNameConfig( this, // -------------------------- GENERAL NAME
			settingsBasicPanel, n -> r.setName( n ), () -> r.getName() );
		addVerticalSpacer(settingsBasicPanel);

		// Zero rows with one column, so the grid gains a row for each component added.
		JPanel crudPanel = new JPanel(new GridLayout(0, 1));
		crudPanel.setName("WhitePanel");
		crudPanel.setBorder(BorderFactory.createEmptyBorder(2,5,2,5));

		// The list reference itself is passed, not a copy, so changes the editor makes to it are
		// made on the simulator's list.
		new CoordinatesCrudPanelConfig(this, crudPanel, r.getCoordinatesList());
		settingsIdPanel.add(crudPanel);

        // The spacer is added only when the custom look is off.
        if( !GlobalState.get().isCustomLook() ) 
            addVerticalSpacer(settingsIdPanel);

		new SimpleCheckboxConfig( this, // -------------------------- общее
				settingsIdPanel, "Включить в работу", a -> r.setActive(a), () -> r.isActive(),  "generalCheckSave" );

		addVerticalSpacer(settingsIdPanel);

		cp.add(settingsPanel);
	}



}
