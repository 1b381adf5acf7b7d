/*
 * Builds the compact side-panel view of a Globus radar: labels for name, version, serial, power,
 * frequency, threshold, key delay and update time, a toolbar of command buttons and a status line.
 * fill lays out one of two button sets depending on GlobalState's custom-look flag. The custom
 * look gets a scanning toggle with reconfigure and control-panel buttons. The default look gets
 * separate start, stop, reconfigure and control-panel buttons. reload refreshes the labels and the
 * status text, and it enables the command buttons only when gs.access.isActor() is true.
 */
package ru.dz.map_tracker.radar.globus;

import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Info panel to show details and controls of Globus radar locator.
 * 
 *
 */
public class GlobusRadarInfoPanel extends AbstractDeviceInfoPanel {
	
	private JLabel rName;
	/**
	 * Every button action and every refresh goes through this radar.
	 */
	private final GlobusRadar iam;
	private JLabel rUpdTime;
	private JLabel rVer;
	private JLabel rSerial;
	private JLabel rPower;
	private JLabel rFrequency;
	private JLabel rThreshold;
	private JLabel rKey;
	private JLabel errorMessageField;
	/**
	 * cmdOnButton and cmdOffButton are created only in the default look and scannerButton only in
	 * the custom look; cmdCfgButton is created in both.
	 */
	private JButton cmdOnButton;
	private JButton cmdOffButton;
	private JButton cmdCfgButton;
	private JToggleButton scannerButton;

	public GlobusRadarInfoPanel( MapFrame mf, GlobusRadar iam ) {
		super( mf, iam );
		this.iam = iam;
		reload();
	}
	
	
	@Override
	protected Transferable getTransferable() { return null; }
	@Override
	protected void fillPopUpMenu() {}
	
	@Override
	protected void fill(JPanel info) {
		rName = addPair( "Глобус РЛС" );

		rVer = addPair( "Версия" );
		rSerial = addPair( "Серийный номер" );

		rPower = addPair( "Мощность" );
		rFrequency = addPair( "Частота" );
		rThreshold = addPair( "Порог" );
		rKey = addPair( "Задержка ключа" );
		
		rUpdTime = addPair( "Последний апдейт" );
		
		// Custom-look button widths derive from this value. With a preferred width of 320, width
		// is 302: the scanner toggle takes 190 pixels, the separator takes pad 6, and the
		// control-panel button takes the remaining 106.
		int width = this.getPreferredSize().width - 18;
		int pad = 6;

		JToolBar tb = addToolBar();

		if( GlobalState.get().isCustomLook() ) {
			// Each button also gets a second listener that logs the press with the device's full
			// name and the button's tooltip text.
			addToolButton( tb, "Центрировать карту на объекте", 24,
					"Центрировать карту на радаре", "Центрировать карту на радаре",
					event -> mf.centerMapAt( iam.getPosition() ), width
			).addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			JToolBar tb2 = addToolBar();
			scannerButton =  addToolToggleButton( tb2, "Включить радар", 30,
					"Сканирование", "Сканирование",
					event -> toggleScanner(), 190
			);
			scannerButton.addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JToggleButton) actionEvent.getSource()).getToolTipText() ));

			tb2.addSeparator(toolbarSeparatorSize(pad));

			addToolButton( tb2, "Панель управления радаром", 24,
					"Настройки", "Панель управления",
					event -> iam.openControlPanel(), width - 190 - pad
			).addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			JToolBar tb3 = addToolBar();

			cmdCfgButton = addToolButton( tb3, "Переконфигурировать радар", 24,
					"Переконфигурировать радар", "Переконфигурировать радар",
					event -> iam.cmdReset(), width
			);
			cmdCfgButton.addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

		} else {
			tb.setBackground( getBg() );

			addToolButton( tb, "Центрировать карту на объекте", 32,
					"Центрировать карту на радаре", "Центрировать карту на радаре",
					event -> mf.centerMapAt( iam.getPosition() )
			).addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			tb.addSeparator(toolbarSeparatorSize());

			cmdOnButton = addToolButton( tb, "Включить радар", 32,
					"Включить радар",
					event -> iam.cmdStart()
			);
			cmdOnButton.addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			tb.addSeparator(toolbarSeparatorSize());

			cmdOffButton = addToolButton( tb, "Остановить радар", 32,
					"Остановить радар",
					event -> iam.cmdStop()
			);
			cmdOffButton.addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			tb.addSeparator(toolbarSeparatorSize());

			cmdCfgButton = addToolButton( tb, "Переконфигурировать радар", 32,
					"Переконфигурировать радар",
					event -> iam.cmdReset()
			);
			cmdCfgButton.addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));

			tb.addSeparator(toolbarSeparatorSize());

			addToolButton( tb, "Панель управления радаром", 32,
					"Панель управления",
					event -> iam.openControlPanel()
			).addActionListener( actionEvent -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton) actionEvent.getSource()).getToolTipText() ));
		}
		
		errorMessageField = new JLabel("");
		SavedState ss = SavedState.get();
		errorMessageField.setName("SidePanelLabel");
		// The saved size overrides the label font only when the theme font size is not in use and
		// a nonzero size was stored.
		if( !ss.sidebarThemeFontSize && ss.sidebarFontSize != 0 )
			errorMessageField.setFont( errorMessageField.getFont().deriveFont((float) ss.sidebarFontSize ) );

		// The label starts disabled; setErrorMessage enables it only when there is text to show.
		errorMessageField.setEnabled( false );
		errorMessageField.setAlignmentX((float) 0.0);
		errorMessageField.setForeground( getFgHighlited() );
		info.add( errorMessageField );
	}

	private void toggleScanner() {
		// Reads the toggle's selection at the moment the action fires: false sends cmdStart and
		// true sends cmdStop. reload then resets the toggle from iam.isActive().
		boolean selected = scannerButton.isSelected();

		if( !selected )
			iam.cmdStart();
		else
			iam.cmdStop();

		reload();
	}


	@Override
	public void reload() {

		// Returns without touching any label when there is no radar or no state yet.
		if( iam == null || iam.getState() == null ) return; 
		
		rName.setText(iam.getName());
		GlobusRadarState state = iam.getState();
		
		rVer.setText(state.getAppVersion());
		rSerial.setText(state.getSerialNumber());
		
		rPower.setText(String.format("%3.2f", state.getPower()));
		rFrequency.setText(String.format("%8.2f", state.getFrequency()));
		rThreshold.setText(String.format("%3.2f", state.getThreshold()));
		rKey.setText(state.getKey()+"");
		
		rUpdTime.setText(iam.getLastUpdateTime()+"");
		
		// Uses the same fallback as the control panel: the error message, then the subsystem
		// status, then the processing-status text, where status 2 yields an empty string that
		// clears the line.
		String err = state.getErrorMessage();
		if( err == null || err.isBlank() )
			err = state.getSubsystemStatusString();

		if( err == null || err.isBlank() )
			err = switch(state.getProcessingStatus())
			{
				case 0 -> "Обработка отключена";
				case 1 -> "загрузка ДНА";
				case 2 -> ""; // Normal mode
				default -> "getProcessingStatus() ?";
			};

		setErrorMessage( err );

		GlobalState gs = GlobalState.get();
		boolean master = gs.access.isActor();

		// This branch must match the one in fill, because each layout dereferences only the
		// buttons that layout created; the other buttons are null.
		if( GlobalState.get().isCustomLook() ) {
			scannerButton.setSelected( iam.isActive() );
			scannerButton.setEnabled(master);
			cmdCfgButton.setEnabled(master);
		} else {
			cmdCfgButton.setEnabled(master);
			cmdOffButton.setEnabled(master);
			cmdOnButton.setEnabled(master);
		}
	}

	private void setErrorMessage(String err) {
		// Blank text only disables the label and leaves the previous message in place; non-blank
		// text enables the label and replaces its text.
		if( err == null || err.isBlank() ) {
			errorMessageField.setEnabled(false);
		} else {
			errorMessageField.setEnabled(true);
			errorMessageField.setText(err);
		}
		
	}


}
