/*
 * Side panel showing one detector's name, coordinates, status, last update time and an error line,
 * with a toolbar of actions. fill builds the labels and buttons; reload copies the detector's
 * current state into them and is also called from the constructor. Toolbar buttons center the map,
 * send start or stop commands, and open the history or control windows, and each press is also
 * logged by its tooltip. Start and stop are enabled only when the global access state reports this
 * user as an actor.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class StcPhaetonDetectorInfoPanel extends AbstractDeviceInfoPanel {

	private final StcPhaetonDetector iam;

	public StcPhaetonDetectorInfoPanel(MapFrame mf, StcPhaetonDetector dev) {
		super(mf, dev);
		iam = dev;
		// reload depends on the labels and buttons that fill creates, and does nothing until the
		// detector has a state.
		reload();
	}

	// ---------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------

	private boolean inUpdate = false;

	private JLabel rName,
		rLatt,
		rLong,
		rDeviceRunning,
		rUpdTime;

	private JLabel errorMessageField;

	private JButton cmdOnButton;
	private JButton cmdOffButton;

	// ---------------------------------------------------------------------------------------------
	// Fill in
	// ---------------------------------------------------------------------------------------------

	@Override
	protected void fill(JPanel info) {
		rName = addPair(StcPhaetonDetector.getInstanceTypeName());
		addVerticalSeparator(info);
		addVerticalSpacer(info);

		addVerticalSpacer(info);
		rLatt = addPair("Широта");
		rLong = addPair("Долгота");

		addThinVerticalSeparator(info);
		rDeviceRunning = addPair("Состояние");
		addVerticalSeparator(info);

		rUpdTime = addPair("Последний апдейт");
		addVerticalSpacer(info);

		JToolBar tb = addToolBar();
		tb.setBackground(getBg());

		// Each button gets two handlers: the action passed to addToolButton, and a listener that
		// logs the press using the device's full name and the button's tooltip as the action
		// label.
		addToolButton(tb, "icons8-collect-30.png", "Центрировать карту на детектора", c -> mf.centerMapAt(iam.getPosition()))
		.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

		tb.addSeparator(toolbarSeparatorSize());

		cmdOnButton = addToolButton(tb, "icons8-play-30.png", "Включить детектор", c -> iam.cmdStart());
		cmdOnButton.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

		tb.addSeparator(toolbarSeparatorSize());
		cmdOffButton = addToolButton(tb, "icons8-pause-30.png", "Остановить детектор", c -> iam.cmdStop());
		cmdOffButton.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

		tb.addSeparator(toolbarSeparatorSize());
		addToolButton(tb, "icons8-view-details-30.png", "Таблица срабатываний", c -> iam.openHistoryWindow())
			.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

		tb.addSeparator(toolbarSeparatorSize());
		addToolButton(tb, "icons8-adjustment-30.png", "Панель управления", c -> iam.openControlPanel())
			.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

		errorMessageField = new JLabel("");
		errorMessageField.setEnabled(false);
		errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
		errorMessageField.setForeground(getFgHighlited());
		info.add(errorMessageField);
	}

	// ---------------------------------------------------------------------------------------------
	// Reload into controls
	// ---------------------------------------------------------------------------------------------

	@Override
	public void reload() {
		// Returning before any label is touched leaves all fields with their previous text when
		// there is no state.
		if( iam == null || iam.getState() == null ) return;
		inUpdate = true;

		rName.setText(iam.getName() );

		GeoPosition p = iam.getPosition();
		// Coordinates are shown with six decimal places, so 55.7558 is displayed as 55.755800.
		rLatt.setText(String.format("%6.6f", p.getLatitude()));
		rLong.setText(String.format("%6.6f", p.getLongitude()));

		StcPhaetonDetectorState state = iam.getState();

		StcPhaetonDetectorStatusResult status = state.getStatus();
		
		// A null status leaves the previous status text in place.
		if( status != null ) {
			rDeviceRunning.setText(status.getShortStatus());
		}

		rUpdTime.setText(""+iam.getLastUpdateTime());


		String err = state.getErrorMessage();
		setErrorMessage(err);

		// The command buttons are enabled or disabled again on every reload, so a change of access
		// role shows up at the next refresh.
		boolean master = GlobalState.get().access.isActor();
		cmdOffButton.setEnabled( master );
		cmdOnButton.setEnabled( master );

		inUpdate = false;
	}

	/**
	 * A null or blank message disables the label but keeps its last text; a non-blank message
	 * enables it and replaces the text.
	 */
	private void setErrorMessage(String err) {
		if( err == null || err.isBlank() ) {
			errorMessageField.setEnabled( false );
		} else {
			errorMessageField.setEnabled( true );
			errorMessageField.setText(err);
		}
	}


	@Override
	protected Transferable getTransferable() {
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Popup menu
	// ---------------------------------------------------------------------------------------------

	@Override
	protected void fillPopUpMenu() {
	}

}
