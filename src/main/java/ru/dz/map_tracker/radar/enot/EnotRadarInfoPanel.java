/*
 * Swing side panel for one Enot radar. fill builds labels and one of two toolbar layouts, chosen
 * by the global custom-look flag. reload copies the radar's name, position, update time and error
 * text into those labels, and enables the command buttons only for an actor. The buttons send
 * start and stop through the radar's controller, open its control panel or center the map on it.
 * Each press is also logged with the device's full name and the button's tooltip.
 */
package ru.dz.map_tracker.radar.enot;

import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class EnotRadarInfoPanel extends AbstractDeviceInfoPanel {
	/**
	 * The radar shown here; every button handler and reload read from it.
	 */
	private final EnotRadar iam;
private boolean inUpdate = false;
	
private JLabel rName; // local name
private JLabel rLatt; // positions
private JLabel rLong;
private JLabel rUpdTime; // update time
private JLabel errorMessageField; // error
private JButton cmdOnButton;
private JButton cmdOffButton;
private JToggleButton scannerButton;
	
	public EnotRadarInfoPanel(MapFrame m, EnotRadar radar) {
		super(m, radar);
		iam = radar;

		// Fills the labels at once so the panel shows current values right after construction.
		reload();

	}
	
	@Override
	protected void fill(JPanel info) {
		rName = addPair("Енот РЛС");
		addVerticalSeparator(info);
		addVerticalSpacer(info);
		addVerticalSpacer(info);
		rLatt = addPair("Широта");
		rLong = addPair("Долгота");
		addThinVerticalSeparator(info);
		addVerticalSeparator(info);
		rUpdTime = addPair("Последний апдейт");

		addVerticalSpacer(info);
		
		
		// Usable row width is the preferred width minus 18; e.g. a 300 px panel gives 282, and in
		// the custom look the control button then gets 282 - 190 - 6 = 86 px beside the 190 px
		// scan toggle.
		int width = getPreferredSize().width - 18;
		int gap = 6;
		
		// Each look creates its own buttons: the custom look makes scannerButton, the plain look
		// makes cmdOnButton and cmdOffButton. reload picks which to enable by the same flag, so
		// the flag must not change between fill and reload.
		if(GlobalState.get().isCustomLook()) {
			// ------------------ center on obj --------------------------------
			JToolBar tb = addToolBar();
			addToolButton(tb, "Центрировать карту на объекте", 24,
					"Центрировать карту на радаре", "Центрировать карту на радаре", 
					l -> mf.centerMapAt(iam.getPosition()), width)
						.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));
		}
		if(GlobalState.get().isCustomLook()) {
			// ------------------ on/off, control --------------------------------
			JToolBar tb = addToolBar();
			scannerButton = addToolToggleButton(tb, "Включить радар", 30,
					"Сканирование", "Сканирование",
					l -> {
						toggleScanner();
					}, 190);
			scannerButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JToggleButton)(e.getSource())).getToolTipText()));
			tb.addSeparator(toolbarSeparatorSize(gap));
			addToolButton(tb, "Панель управления радаром", 24,
					"Настройки", "Панель управления", 
					l -> iam.openControlPanel(), width - 190 - gap)
				.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));
		}		
		if(!GlobalState.get().isCustomLook()) {
				// ------------------ center on obj --------------------------------
				JToolBar tb = addToolBar();
				tb.setBackground(getBg());
				addToolButton(tb, "Центрировать карту на объекте", 32,
						"Центрировать карту на радаре", 
						l -> mf.centerMapAt(iam.getPosition()))
							.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));

				// ------------------ on/off, control --------------------------------
				tb.addSeparator(toolbarSeparatorSize());
				cmdOnButton = addToolButton(tb, "Включить радар", 32,
						"Включить радар", l -> iam.getController().cmdStart());
				cmdOnButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));
				tb.addSeparator(toolbarSeparatorSize());
				cmdOffButton = addToolButton(tb, "Остановить радар", 32,
						"Остановить радар", l -> iam.getController().cmdStop());
				cmdOffButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));
				tb.addSeparator(toolbarSeparatorSize());
				addToolButton(tb, "Панель управления радаром", 32,
						"Панель управления", l -> iam.openControlPanel())
					.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)(e.getSource())).getToolTipText()));
		}
		
		// Starts blank and disabled; setErrorMessage enables it and sets text only when the radar
		// reports a non-blank error.
		errorMessageField = new JLabel("");
		errorMessageField.setEnabled(false);
		errorMessageField.setAlignmentX(LEFT_ALIGNMENT);
		errorMessageField.setForeground(getFgHighlited());
		info.add(errorMessageField);

	}

	/**
	 * The command depends on the selection state as read in the listener, which may already
	 * reflect the click. Selected sends start and not selected sends stop. Keep this mapping in
	 * step with how the toggle reports its state.
	 */
	private void toggleScanner() {
		boolean selected = scannerButton.isSelected();
		if(selected) {
			iam.getController().cmdStart();
		} else {
			iam.getController().cmdStop();
		} 
		
		// Refreshes the labels and the toggle's enabled state after the command.
		reload();
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Reload fields from actual object
	//
	// ------------------------------------------------------------------------------------	
	
	@Override
	public void reload() {
		// With no state yet there is nothing to show, so the labels keep their previous text.
		if(iam == null || iam.getState() == null) return;
		inUpdate = true;
		rName.setText(iam.getName());
		GeoPosition p = iam.getPosition();
		// Six decimal places, e.g. latitude 55.75 shows as 55.750000.
		rLatt.setText(String.format("%6.6f", p.getLatitude()));
		rLong.setText(String.format("%6.6f", p.getLongitude()));

		EnotRadarState state = iam.getState();
		rUpdTime.setText("" + iam.getLastUpdateTime());
		
		String err = state.getErrorMessage();

		setErrorMessage(err);
		
		// Only an actor may command the radar; for anyone else the command buttons are disabled.
		boolean master = GlobalState.get().access.isActor();
		
		
		if(GlobalState.get().isCustomLook()) {
			scannerButton.setEnabled(master);
		} else {
			cmdOffButton.setEnabled(master);
			cmdOnButton.setEnabled(master);
		}


		inUpdate = false;
	}

	private void setErrorMessage(String err) {
		// A blank or null message only disables the label, which greys out whatever text it last
		// held instead of clearing it.
		if(err == null || err.isBlank()) {
			errorMessageField.setEnabled(false);
		} else {
			errorMessageField.setEnabled(true);
			errorMessageField.setText(err);
		}		
	}

	// ------------------------------------------------------------------------------------
	//
	// true Swing part
	//
	// ------------------------------------------------------------------------------------	

	
	@Override
	protected Transferable getTransferable() {
		return null;
	}

	@Override
	protected void fillPopUpMenu() {
		// empty, now
	}
	
	
	
	
}
