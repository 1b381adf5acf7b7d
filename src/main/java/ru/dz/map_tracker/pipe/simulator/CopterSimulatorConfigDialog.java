/*
 * Swing dialog that edits a CopterSimulator's name, start coordinates and active flag. Each
 * control gets a setter lambda and a getter lambda on the simulator, so values are read from it
 * and written straight back to it. Whether anything can be changed depends on the editable flag
 * passed to the base dialog.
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

/**
 * Ui for configuration of device start location
 *
 */
public class CopterSimulatorConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

    private final CopterSimulator r;

	public CopterSimulatorConfigDialog(Frame mf, CopterSimulator r, Runnable onUpdate) {
		// The editing form always passes editable as true.
		this(mf, r, true, onUpdate);
	}

	public CopterSimulatorConfigDialog(Frame mf, CopterSimulator r, boolean editable, Runnable onUpdate) {
		super(mf, CopterSimulator.getInstanceTypeName(), editable, onUpdate);
        this.r = r;
    	// fill runs before reload so the controls exist when reload loads the simulator's values
    	// into them.
    	fill();
		reload(); // fill ui
		setVisible(true);
	}

	@Override
	public String getHelpFileName() {
		return "CopterSimulatorDialog.html";
	}

	@Override
	protected void fillControls(JPanel cp) {

        setupGridLayoutSettingsPanel(true);

        // ---------------------------------

		new SimpleDriverNameConfig( this, // -------------------------- GENERAL NAME
			settingsBasicPanel, n -> r.setName( n ), () -> r.getName() );
		addVerticalSpacer(settingsBasicPanel);

		new SimpleCoordinatesConfig( this, // -------------------------- START POSITION
			settingsIdPanel, pos -> r.setPosition( pos ), () -> r.getPosition() );

        // The spacer is added only when the custom look is off.
        if( !GlobalState.get().isCustomLook() ) 
            addVerticalSpacer(settingsIdPanel);

		new SimpleCheckboxConfig( this, // -------------------------- общее
				settingsIdPanel, "Включить в работу", a -> r.setActive(a), () -> r.isActive(),  "generalCheckSave" );

		addVerticalSpacer(settingsIdPanel);

		cp.add(settingsPanel);
	}



}
