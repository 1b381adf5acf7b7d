/*
 * Builds the Globus radar tuning panel: a read-only block of labels, plus a mode combo box, power,
 * threshold and key-delay sliders and two elevation spinners, all created in fill. doReload copies
 * the radar's GlobusRadarState into every label and control. Each control's listener turns a user
 * change into a cmd* call on the same GlobusRadar. The handlers return early while isInUpdate() is
 * true, so values that doReload pushes into the controls can be kept from going back to the radar
 * as commands.
 */
package ru.dz.map_tracker.radar.globus;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

import ru.dz.map_tracker.info.AbstractControlPanel;

/**
 * Control panel to show detailed info and various mode tuning controls 
 * of Globus radar.
 * 
 *
 */
public class GlobusRadarControlPanel extends AbstractControlPanel {
	
	/**
	 * Radar whose state is shown and to which every command is sent; it is assigned only after
	 * super(iam) returns, and the handlers still test it for null before sending.
	 */
	private final GlobusRadar iam;
	
	private static final String THR_TOOLTIP = 
			"Ограничение на размер цели.\nЛевое положение - детектировать все цели.\n"+
			"Правое положение - только крупнейшие цели.";
	private static final String PWR_TOOLTIP = "Мощность радара";
	private static final String KEY_TOOLTIP = "1 = 48 метров";
	
	private JLabel rName;
	private JLabel rPower;
	private JLabel rFrequency;
	private JLabel rThreshold;
	private JLabel rKey;
	private JLabel rVer;
	private JLabel rSerial;
	private JLabel rUpdTime;
	
	/**
	 * Mode selection button.
	 *
	 */
	private JComboBox<String> modeSelector;

	private JSlider pwrSlider;

	private JSlider thrSlider;

	private JSlider keySlider;
	private JSpinner xmitElevation;
	private JSpinner recvElevation;

	public GlobusRadarControlPanel( GlobusRadar iam )
	{
		super( iam );
		// Must be set before reload(), because doReload reads the name and state from iam.
		this.iam = iam;
		reload();
	}
	
	@Override
	protected void doReload()
	{
		rName.setText(iam.getName());
		GlobusRadarState state = iam.getState();
		
		rVer.setText(state.getAppVersion());
		rSerial.setText(state.getSerialNumber());
		
		rPower.setText(String.format("%3.2f", state.getPower()));
		rFrequency.setText(String.format("%8.2f", state.getFrequency()));
		rThreshold.setText(String.format("%3.2f", state.getThreshold()));
		rKey.setText(state.getKey()+"");
		
		// Threshold slider holds the threshold scaled by 10
		thrSlider.setValue((int)(state.getThreshold()*10));
		// Power reaches the slider as a truncated integer, e.g. 37.8 becomes 37, inside the
		// slider's 0 to 100 range.
		pwrSlider.setValue((int)(state.getPower()));
		keySlider.setValue(state.getKey());
		
		loadElevation(state);
		
		// Maps the numeric mode code to its enum and selects that text; any exception, including
		// one from an unknown code, is swallowed, so the selector keeps its previous item.
		try {
			GlobusRadarMode emode = GlobusRadarMode.getByCode(state.getMode());
			modeSelector.setSelectedItem(emode.toString());
		} catch (Throwable e) {
			
		}
		
		rUpdTime.setText(iam.getLastUpdateTime()+"");
		
		// Status text falls back in order: the explicit error message, then the subsystem status
		// string, then a text chosen by processing status. Codes 0 and 1 give fixed texts, 2
		// (normal) gives an empty string that clears the error, and any other code gives a
		// placeholder naming the getter.
		String err = state.getErrorMessage();
		if( err == null || err.isBlank() )
			err = state.getSubsystemStatusString();
		
		if( err == null || err.isBlank() )
			switch(state.getProcessingStatus())
			{
			case 0: err = "Обработка отключена"; break;
			case 1: err = "загрузка ДНА"; break;
			case 2: err = "" ; break; // Normal mode
			default: err = "getProcessingStatus() ?"; break;
			}

		setErrorMessage( err );
	}
	

	@Override
	protected void fill(JPanel infop) {

		
		rName = addPair( "Глобус РЛС" );
		addVerticalSeparator(info);
		addVerticalSpacer(info);
		addVerticalSpacer(info);

		rVer = addPair( "Версия" );
		rSerial = addPair( "Серийный номер" );

		addVerticalSeparator(info);
		rPower = addPair( "Мощность" );
		rFrequency = addPair( "Частота" );
		rThreshold = addPair( "Порог" );
		rKey = addPair( "Задержка ключа" );
		
		addVerticalSeparator(info);
		rUpdTime = addPair( "Последний апдейт" );

		// Configuration controls sit in a separate vertical box panel, left-aligned by alignmentX
		// 0, which is appended to info at the end of fill.
		JPanel cfg = new JPanel();

		BoxLayout bl = new BoxLayout( cfg, BoxLayout.Y_AXIS );
		cfg.setLayout( bl );
		cfg.setBackground( getBg() );
		cfg.setAlignmentX((float) 0.0);

		cfg.add( Box.createVerticalStrut( 4) );
				
		modeSelector = addComboPair( cfg, "Дальность", event -> setMode(event) );

        // Items are enum constant names, which lets setMode turn the selected string back into a
        // mode with GlobusRadarMode.valueOf.
        modeSelector.addItem(GlobusRadarMode.Distance6km.name());
        modeSelector.addItem(GlobusRadarMode.Distance10km.name());
        modeSelector.addItem(GlobusRadarMode.Distance20km.name());
        modeSelector.addItem(GlobusRadarMode.Distance40km.name());


		cfg.add( Box.createVerticalStrut( 4) );
				
		pwrSlider = addSliderPair( cfg, "Мощность", PWR_TOOLTIP, event -> setPower() );
		pwrSlider.setMaximum(100);
		pwrSlider.setMinimum(0);
		// The threshold slider runs from 10 to 100 in tenths, covering thresholds 1.0 to 10.0; a
		// slider value of 25 is sent as 2.5.
		thrSlider = addSliderPair( cfg, "Порог детектора целей", THR_TOOLTIP, event -> setThreshold());
		thrSlider.setMaximum(100);
		thrSlider.setMinimum(10);
		// Key delay is an integer step from 0 to 20; by the tooltip each step is 48 metres, so 20
		// steps span 960 metres.
		keySlider = addSliderPair( cfg, "Задержка ключа", KEY_TOOLTIP, event -> setKey() );
		keySlider.setMaximum(20);
		keySlider.setMinimum(0);

		
		// Transmit and receive elevation spinners side by side
		JPanel speedPanel = addEmptyVerticalPair(cfg, "Угол места");
		Box hor = Box.createHorizontalBox();
		hor.setAlignmentX((float) 0.0);
		hor.setBackground(getBg());
		speedPanel.add(hor, BorderLayout.SOUTH);
		
		// Both spinners accept -10 to 30 in steps of 1; transmit starts at 0 and receive at 5
		// until loadElevation overwrites them.
		xmitElevation = new JSpinner( new SpinnerNumberModel(0, -10, 30, 1) );
		recvElevation = new JSpinner( new SpinnerNumberModel(5, -10, 30, 1) );
		
		xmitElevation.setBackground( getBg() );
		xmitElevation.setForeground( getFgHighlited() );
		
		recvElevation.setBackground( getBg() );
		recvElevation.setForeground( getFgHighlited() );
		
		// Both spinners share one handler, so changing either one sends the current pair of values
		// together.
		xmitElevation.addChangeListener( event -> setElevation(event) );
		recvElevation.addChangeListener( event -> setElevation(event) );
		
		hor.add( xmitElevation );
		hor.add(Box.createHorizontalStrut(6));
		hor.add( recvElevation );
		
		info.add( cfg );
	}


	private void setKey() {
		// Returns early while isInUpdate() is true, which keeps programmatic slider updates from
		// being sent as key commands; the setters below use the same guard.
		if( isInUpdate() ) return;
		int value = keySlider.getValue();
		if (iam != null) iam.cmdKey(value);
	}

	private void setThreshold() {
		if( isInUpdate() ) return;
		int value = thrSlider.getValue();
		if (iam != null) iam.cmdThreshold(value/10.0);
	}

	private void setPower() {
		if( isInUpdate() ) return;
		int value = pwrSlider.getValue();
		// The slider value is sent as a fraction: 50 becomes 0.5.
		if (iam != null) iam.cmdPower(value/100.0);
	}

	private void loadElevation(GlobusRadarState state) {
		// Phases are truncated to int to fit the integer spinner models, e.g. 4.7 becomes 4.
		xmitElevation.setValue( (int)state.getTransmitPhase() );
		recvElevation.setValue( (int)state.getReceivePhase() );	
	}

	private void setElevation(ChangeEvent e) {
		if( isInUpdate() ) return;
		if (iam == null) return;

		int xmit = (Integer) xmitElevation.getValue();
		int recv = (Integer) recvElevation.getValue();

		// An out-of-range value is rejected with an error message, and both spinners are reset
		// from the radar's current state; no command is sent.
		if( xmit < -10 || xmit > 30 ) {
			setErrorMessage("Недопустимое значение угла передачи");
			loadElevation(iam.getState());
			return;
		}
		
		if( recv < -10 || recv > 30 ) {
			setErrorMessage("Недопустимое значение угла приёма");
			loadElevation(iam.getState());
			return;
		}
    	
		iam.cmdElevation(xmit, recv);
	}

	private void setMode(ActionEvent event) {
    	if( isInUpdate() ) return;
        //Get the source of the component, which is our combo
        //box.
        @SuppressWarnings("unchecked")
		JComboBox<String> combo = (JComboBox<String>)event.getSource();
	    		
        String selected = (String)combo.getSelectedItem();
        // valueOf throws IllegalArgumentException for a string that is not a constant name; the
        // combo holds only the names added in fill.
        if (iam != null) iam.cmdMode(GlobusRadarMode.valueOf(selected));
    }



}
