package ru.dz.map_tracker.radar.strizh;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.info.pair.BitMapPanel;
import ru.dz.map_tracker.info.pair.BooleanMapPanel;

/**
 * GUI control for Strizh: versions of both heads, the climate unit (values, signal bits, power and
 * PC commands) and, on the "Модули" tab, the jammer channels with their gains.
 */
public class StrizhControlPanel extends AbstractControlPanel {

	private final Strizh iam;

	/**
	 * Set by any edit of the jammer controls; while set, reload leaves them alone and Apply/Cancel
	 * are enabled.
	 */
	private boolean isInUpdate = false;

	private JLabel rName;
	private JLabel rVersion1;
	private JLabel rVersion2;
	private JLabel rUpdTime;
	private JLabel rMode;

	private JLabel rClimateUpdTime;
	private JLabel rHumidity;
	private JLabel rTemperature;
	private JLabel rAc;
	private JLabel rDc;
	private BitMapPanel climateFlags;
	private JPanel bitsPanel;
	private BooleanMapPanel climateBits;

	private JCheckBox jamAggregate;
	private JSlider jamGainSlider;
	private Box jammersBox;
	private final Map<StrizhJammerId, JCheckBox> jammerEnables = new HashMap<>();
	private final Map<StrizhJammerId, JSlider> jammerGains = new HashMap<>();
	private JButton applyButton;
	private JButton cancelButton;

	public StrizhControlPanel(final Strizh radar) {
		super(radar, true);
		iam = radar;

		fill(info);
		add(info);
		reload();
	}

	@Override
	protected void fill(final JPanel panel) {
		rName = addPair("РЭП Стриж");
		addVerticalSeparator(panel);
		rVersion1 = addPair("Версия ПК1");
		rVersion2 = addPair("Версия ПК2");
		rMode = addPair("Режим");
		rUpdTime = addPair("Последний апдейт");

		addVerticalSpacer(panel);
		addVerticalSeparator(panel);

		rClimateUpdTime = addPair("Климат: последний апдейт");
		rHumidity = addPair("Влажность");
		rTemperature = addPair("Температура мин/макс");
		rAc = addPair("Сеть 230 В, В / мА");
		rDc = addPair("Питание 24 В, мВ");

		climateFlags = new BitMapPanel(StrizhClimateDevState.getBitMapDescriptor(), panel, "Сигналы");

		// The signal names of the climate unit become known with its first signals line.
		bitsPanel = new JPanel();
		bitsPanel.setLayout(new BoxLayout(bitsPanel, BoxLayout.Y_AXIS));
		bitsPanel.setBackground(getBg());
		bitsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(bitsPanel);

		Box climateButtons = Box.createHorizontalBox();
		climateButtons.setAlignmentX(Component.LEFT_ALIGNMENT);
		addButton(climateButtons, "Включить", () -> iam.getController().cmdTurnOn());
		addButton(climateButtons, "Выключить", () -> iam.getController().cmdTurnOff());
		panel.add(climateButtons);

		for (int nPc = 1; nPc <= 2; nPc++) {
			final int n = nPc;
			Box pcButtons = Box.createHorizontalBox();
			pcButtons.setAlignmentX(Component.LEFT_ALIGNMENT);
			addButton(pcButtons, "ПК" + n + " вкл/выкл", () -> iam.getController().cmdPcOnOff(n));
			addButton(pcButtons, "ПК" + n + " сброс", () -> iam.getController().cmdPcReset(n));
			panel.add(pcButtons);
		}

		jammersBox = Box.createVerticalBox();
		jammersBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		jammersBox.setBackground(getBg());

		applyButton = new JButton("Применить");
		applyButton.addActionListener(e -> applyJammers());

		cancelButton = new JButton("Отмена");
		cancelButton.addActionListener(e -> {
			jamAggregate.setSelected(iam.isJamAggregate());
			isInUpdate = false;
			recreateJammerPanels(iam.getState().getJammers());
		});
	}

	private static void addButton(Box box, String text, Runnable action) {
		JButton b = new JButton(text);
		b.addActionListener(e -> action.run());
		box.add(b);
		box.add(Box.createHorizontalStrut(4));
	}

	@Override
	protected void doReload() {
		StrizhState state = iam.getState();

		rName.setText(iam.getName());
		rVersion1.setText(state.getVersion(0));
		rVersion2.setText(state.getVersion(1));
		rMode.setText(state.isJammerActive() ? "подавление" : state.isScannerActive() ? "сканирование" : "останов");
		rUpdTime.setText("" + iam.getLastUpdateTime());

		rClimateUpdTime.setText(iam.getController().getClimateLastUpdateTime());
		StrizhClimateDevState cs = state.getClimateState();
		if (cs != null) {
			rHumidity.setText(cs.getHumidity() + " / " + cs.getHumidityTemperature() + " °");
			rTemperature.setText(cs.getTempMin() + " / " + cs.getTempMax() + " °");
			rAc.setText(cs.getAcVoltage() + " / " + cs.getAcCurrent());
			rDc.setText("" + cs.getDcVoltage());
			climateFlags.setValue(cs.getSygnalsFlags());
		}

		Map<String, Boolean> bits = state.getBits();
		if (climateBits == null && !bits.isEmpty()) {
			climateBits = new BooleanMapPanel(bits, bitsPanel, "Состояние климатизатора");
			bitsPanel.validate();
		}
		if (climateBits != null)
			climateBits.reload();

		reloadJammers(state);

		setErrorMessage(state.getErrorMessage());
	}

	// ---------------------------------------------------------------------------------------------
	// Jammers
	// ---------------------------------------------------------------------------------------------

	private void reloadJammers(StrizhState state) {
		// The modules tab has not been built yet.
		if (jamGainSlider == null) return;

		applyButton.setEnabled(isInUpdate);
		cancelButton.setEnabled(isInUpdate);
		if (isInUpdate) return;

		List<StrizhJammerState> jlist = state.getJammers();
		jamAggregate.setSelected(iam.isJamAggregate());
		jamGainSlider.setEnabled(jamAggregate.isSelected());
		if (!jlist.isEmpty())
			jamGainSlider.setValue(jlist.get(0).getGain());

		if (jlist.size() != jammerEnables.size())
			recreateJammerPanels(jlist);

		for (StrizhJammerState js : jlist) {
			JCheckBox en = jammerEnables.get(js.getId());
			if (en != null) en.setSelected(js.isEnabled());
			JSlider gain = jammerGains.get(js.getId());
			if (gain != null) gain.setValue(js.getGain());
		}
	}

	/**
	 * One box per jammer channel: an enable check box and, unless all gains are set together, the
	 * channel's gain slider.
	 */
	private void recreateJammerPanels(List<StrizhJammerState> jlist) {
		jammerEnables.clear();
		jammerGains.clear();
		jammersBox.removeAll();

		for (StrizhJammerState js : jlist) {
			Box jp = Box.createVerticalBox();
			jp.setBorder(bgBorder(4));

			String name = String.format("%s (%s)%s", js.getName(), js.getId(), js.isHardwareConnected() ? "" : " - нет связи");
			JCheckBox en = addCheckBox(jp, name, "Включен");
			en.setSelected(js.isEnabled());
			en.addActionListener(e -> isInUpdate = true);
			jammerEnables.put(js.getId(), en);

			if (!jamAggregate.isSelected()) {
				JSlider slider = addSliderPair(jp, "Усиление", "Усиление данного канала подавителя",
						js.getMin_gain(), js.getMax_gain(), js.getGain(), v -> isInUpdate = true);
				jammerGains.put(js.getId(), slider);
			}
			jammersBox.add(jp);
		}

		jammersBox.validate();
		repaint();
	}

	/**
	 * Sends every channel's enable flag and gain; the controller clamps gains to each channel's
	 * range.
	 */
	private void applyJammers() {
		applyButton.setEnabled(false);
		cancelButton.setEnabled(false);

		if (isInUpdate) {
			iam.setJamAggregate(jamAggregate.isSelected());

			StrizhParametersJammers p = new StrizhParametersJammers();
			for (StrizhJammerState js : iam.getState().getJammers()) {
				JCheckBox en = jammerEnables.get(js.getId());
				JSlider gain = jamAggregate.isSelected() ? jamGainSlider : jammerGains.get(js.getId());
				boolean enabled = en != null ? en.isSelected() : js.isEnabled();
				p.addParametersJammer(js.getId(), enabled, gain != null ? gain.getValue() : js.getGain());
			}
			iam.getController().applyParametersJammer(p);
		}
		isInUpdate = false;
	}

	@Override
	public void addCustomTabs(JTabbedPane tabbedPane) {
		tabbedPane.addTab("Модули", fillModulesPanel());
	}

	private JComponent fillModulesPanel() {
		JPanel mp = new JPanel();
		mp.setLayout(new BoxLayout(mp, BoxLayout.Y_AXIS));
		mp.setBorder(defaultPanelContentBorder());
		mp.setBackground(getBg());
		mp.setAlignmentX(Component.LEFT_ALIGNMENT);

		jamAggregate = new JCheckBox("Общее усиление");
		jamAggregate.setSelected(iam.isJamAggregate());
		jamAggregate.addActionListener(e -> {
			isInUpdate = true;
			jamGainSlider.setEnabled(jamAggregate.isSelected());
			recreateJammerPanels(iam.getState().getJammers());
		});
		jamGainSlider = addSliderPair(mp, jamAggregate, "Усиление всех каналов", v -> isInUpdate = true);

		mp.add(jammersBox);

		Box buttonsBox = Box.createHorizontalBox();
		buttonsBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		buttonsBox.add(applyButton);
		buttonsBox.add(new JLabel("  "));
		buttonsBox.add(cancelButton);
		mp.add(buttonsBox);

		JScrollPane jScroll = new JScrollPane(mp);
		jScroll.setAlignmentX(Component.LEFT_ALIGNMENT);
		jScroll.getViewport().setBackground(getBg());
		return jScroll;
	}
}
