/*
 * Builds a Swing panel that shows a detector's status readings and lets the user edit per-band
 * gains, then sends the edited gains back through the device controller. fill creates the status
 * labels, the band box and the Apply and Cancel buttons. addCustomTabs later places the box and
 * buttons in the "Модули" tab with an aggregate check box and slider, so fill must run first.
 * doReload copies the detector state into the labels and sliders, but skips slider values while
 * the user is editing (isInUpdate) or after Apply (sendCmd). Slider listeners set isInUpdate;
 * Apply turns slider values into copied FinSungBand objects for the controller, and Cancel
 * rebuilds the controls from state.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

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
import javax.swing.JTextArea;

import ru.dz.map_tracker.info.AbstractControlPanel;

/**
 *
 * GUI control for FinsungDetector.
 *
 */
public class FinsungDetectorControlPanel extends AbstractControlPanel {
    private static final Logger log = Logger.getLogger(FinsungDetectorControlPanel.class.getName());

    private static final int MIN_GAIN = 0;
    private static final int MAX_GAIN = 255;

    /**
     * The same object as the superclass owner, kept with its concrete type so state and controller
     * calls need no casts.
     */
    private final FinsungDetector iam;

    private boolean isInUpdate = false; // Gui update does it, so all reporters will be ignored if true
    private JCheckBox jamAggregate;
    private JSlider jamGainSlider;
    private Box jammersBox;
    /**
     * Both maps are keyed by BandId built from a band, so a band in a fresh state list finds the
     * panel and slider made for an equal band earlier.
     */
    private final Map<BandId, Box> jammerPanels = new HashMap<>();
    private final Map<BandId, JSlider> jammerGains = new HashMap<>();
    /**
     * Set by Apply and cleared only by Cancel; while it is true, reloads leave slider values alone
     * and do not rebuild band panels.
     */
    private boolean sendCmd = false;
    private JButton applyButton;
    private JButton cancelButton;

    private JLabel rName;
    private JLabel rEquipType;
    private JLabel rUpdTime;
    private JTextArea events;
    private JLabel rHumid;
    private JLabel rTemperature;
    private JLabel rPosition;
    private JLabel rAlt;
    private JLabel rAzimuth;
    private JLabel rStatus;
    private JLabel rCompassStatus;
    private JLabel rGPSStatus;
    private JLabel rReceiverStatus;
    private JLabel rAntennaStatus;

    //------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param radar is always link to FinsungDetector
     */
    public FinsungDetectorControlPanel( final FinsungDetector radar ) {
        super(radar, true);
        iam = radar;

        // Labels must exist before reload, because doReload writes into them without null checks.
        fill(info);
        add(info);
        reload();
    }

    @Override
    public String getHelpFileName() { return "FinsungDetectorControlPanel.html"; }


    @Override
    protected void fill( final JPanel panel ) {
        rName = addPair( "Детектор Райт Хантер" );
        addVerticalSpacer(panel);
        addVerticalSeparator(panel);

        jammersBox = Box.createVerticalBox();
        jammersBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        jammersBox.setBackground(getBg());

        applyButton = new JButton("Применить");

        applyButton.addActionListener(e -> applyBandsGain());

        cancelButton = new JButton("Отмена");

        // Cancel drops both flags so the next reload may again copy device gains into the rebuilt
        // sliders.
        cancelButton.addActionListener(e -> {
            // Restore all changed controls
            jamAggregate.setSelected(iam.isJamAggregate());

            isInUpdate = false;
            sendCmd = false;

            FinsungDetectorState state = iam.getState();
            List<FinSungBand> jammers = state.getBands();

            recreateJammerPanels(jammers);
        });

        rEquipType = addPair( "Тип" );
        rUpdTime = addPair( "Последний апдейт" );

        addVerticalSpacer( panel );

        rStatus = addPair( "Статус" );
        rPosition = addPair( "Координаты" );
        rAzimuth = addPair( "Азимут" );
        rAlt = addPair("Высота, м");

        addVerticalSpacer( panel );

        addVerticalSpacer( panel );

        rTemperature = addPair("Температура");
        rHumid = addPair("Влажность");

        addVerticalSpacer( panel );

        rCompassStatus = addPair("Компас ");
        rGPSStatus = addPair("GPS/Glonass");
        rReceiverStatus = addPair("Приёмник");
        rAntennaStatus = addPair("Антенна");

        JButton rebootButton = new JButton("Перезагрузка");
        rebootButton.addActionListener( e-> iam.getController().cmdReboot() );
        panel.add(rebootButton);


        events = addTextArea(info, "События", "Частота, МГЦ; девиация, МГц; Кодировка в канале; Сигнал/шум, Дб");
        events.setText("-\n-\n-\n-");

    }

    /**
     * Buttons are disabled first and only re-enabled by reloadJammers once the user edits again.
     */
    private void applyBandsGain() {
        applyButton.setEnabled(false);
        cancelButton.setEnabled(false);

        // Sends nothing unless a slider or the check box has been touched since the last apply or
        // cancel; the flags below are reset either way.
        if (iam != null && isInUpdate) {
            iam.setJamAggregate(jamAggregate.isSelected());

            List<FinSungBand> bands = new ArrayList<>();

            // Aggregate mode gives every band the single slider value, a percent of MAX_GAIN;
            // per-band mode reads each band's own slider.
            if (jamAggregate.isSelected()) {
                // Integer math from percent to raw gain, e.g. slider 40 gives 40 * 255 / 100 =
                // 102.
                int gainSliderValue = jamGainSlider.getValue() * MAX_GAIN / 100;

                for (FinSungBand band : iam.getState().getBands()) {
                    FinSungBand newBand = new FinSungBand(band);
                    newBand.setGain(gainSliderValue);
                    bands.add(newBand);
                }
            } else {
                for (FinSungBand band : iam.getState().getBands()) {
                    // Looks up the slider made for this band in recreateJammerPanels; each new
                    // band is a copy, so the state's own band objects keep their gains.
                    int newGain = jammerGains.get(new BandId(band)).getValue();
                    FinSungBand newBand = new FinSungBand(band);
                    newBand.setGain(newGain);
                    bands.add(newBand);
                }
            }

            FinSungBands jammers = new FinSungBands(bands);

            // Set calculated gains
            iam.getController().setParameters(jammers);
        }

        // From here on reloads stop overwriting the sliders, so the values just sent stay visible.
        isInUpdate = false;
        sendCmd = true;
    }


    @Override
    protected void doReload() {
        FinsungDetectorState state = iam.getState();

        rName.setText(iam.getName() + ' ' + state.getVersion());
        rUpdTime.setText("" + iam.getLastUpdateTime());

        FinSungStatus status = state.getStatus();
        if (status != null) {
            rStatus.setText(status.isStatus() ? "работа" : "останов");
            rTemperature.setText(String.format("%.1f °", status.getDeviceTemperature()));
            rHumid.setText(String.format("%.1f", status.getDeviceHumidity()));
            rPosition.setText(status.getPosition().toString());
            rAlt.setText("" + status.getAltitude().toMeters());
            rAzimuth.setText(String.format("%.1f °", status.getAzimuth().toDegreesCw()));
            rCompassStatus.setText(status.getCompassStatusString());
            rGPSStatus.setText(status.getGPSStatusString());
            rReceiverStatus.setText(status.getReceiverStatusString());
            rAntennaStatus.setText(status.getAntennaStatusString());
            rEquipType.setText(status.getEquipmentTypeString());
        }

        reloadJammers(state);

        // Lists one target sector per line in the "События" text area, replacing the previous text
        // on each reload.
        StringBuilder sevents = new StringBuilder(10000);
        iam.getState().forTargetSectors(
                sector -> {
                    sevents.append(sector.toString());
                    sevents.append('\n');
                }
        );

        events.setText(sevents.toString());
    }

    private void reloadJammers(FinsungDetectorState state) {
        // The slider only exists once addCustomTabs has built the modules tab; until then band
        // controls are skipped.
        if (jamGainSlider == null) {
            return;
        }

        // Gain controls are editable only while the scanner is not active.
        boolean enabled = !state.isScannerActive();

        if (!enabled) {
            isInUpdate = false;  // allow update even if someone touch ui controls in the disabled state
        }

        // True only when the user has no pending edit and no command is waiting, so device values
        // may replace what the sliders show.
        boolean enableUpdate = !isInUpdate && !sendCmd;

        // Apply and Cancel are usable only while an edit is pending.
        applyButton.setEnabled(isInUpdate);
        cancelButton.setEnabled(isInUpdate);

        List<FinSungBand> jlist = state.getBands();

        if (jlist == null) {
            return;
        }

        jamAggregate.setEnabled(enabled);
        // The shared slider works only in aggregate mode; in per-band mode each band's own slider
        // is used.
        jamGainSlider.setEnabled(jamAggregate.isSelected() && enabled);

        if (enableUpdate) {
            isInUpdate = false;
        }

        if (enableUpdate) {
            isInUpdate = false;

            int gainValue = 0;

            // The aggregate slider shows the first band's gain as a percent of MAX_GAIN; with no
            // bands it keeps its value.
            if (jlist != null && !jlist.isEmpty()) {
                FinSungBand jammerState = jlist.get(0);
                // Reverse of the Apply conversion, rounded, e.g. a gain of 102 gives 102 * 100 /
                // 255 = 40, and 100 gives 39.2, rounded to 39.
                gainValue = Math.round(jammerState.getGain() * 100f / MAX_GAIN);
                jamGainSlider.setValue(gainValue);
            }

            isInUpdate = false;
        }

        // Panels are rebuilt only when the band count changes, so unchanged lists keep their
        // sliders and any values on screen.
        if ((jlist != null) && (jlist.size() != jammerPanels.size()) && enableUpdate) {
            recreateJammerPanels(jlist);
        }

        // Runs on every reload, even when editing, so slider enable states follow the scanner
        // state.
        updateJammerPanels(jlist, enabled);
    }

    /**
     * Replaces every band panel; in aggregate mode each panel is an empty box with no slider,
     * since the shared slider stands for all bands.
     */
    private void recreateJammerPanels(List<FinSungBand> jlist) {
        jammerPanels.clear();
        jammersBox.removeAll();

        for (FinSungBand band : jlist) {
            Box jp = Box.createVerticalBox();
            jp.setBorder(bgBorder(4));

            BandId id = new BandId(band);

            if (!jamAggregate.isSelected()) {
                String name = String.format("%.1f MHZ (count %d)",band.getFrequency(),band.getCount());
                // The slider spans the raw gain range 0..255 and starts at the band's current
                // gain; moving it marks an edit pending.
                JSlider slider = addSliderPair(jp, name, "Усиление данного канала подавителя", MIN_GAIN, MAX_GAIN, band.getGain(), e -> isInUpdate = true);
                jammerGains.put(id, slider);
            }

            jammerPanels.put(id, jp);
            jammersBox.add(jp);
        }

        jammersBox.validate();
        repaint();
    }

    /**
     * Shows a highlighted "Включен" label when on, otherwise "Выключен" in the normal colour.
     */
    private void setCheckBoxParameters(JCheckBox moduleOn, boolean on) {
        moduleOn.setForeground(on?getFgHighlited():getFg());
        moduleOn.setText(on?"Включен ":"Выключен");
    }

    /**
     * In per-band mode, enables each band's slider as given and copies the device gain into it
     * unless an edit or command is pending.
     */
    private void updateJammerPanels(List<FinSungBand> jlist, boolean enabled) {
        if (jlist.isEmpty()) {
            return;
        }
        for (FinSungBand band : jlist) {
            if (!jamAggregate.isSelected()) {
                BandId id = new BandId(band);
                JSlider gl = jammerGains.get(id);

                if (gl != null) {
                    gl.setEnabled(enabled);
                    if (!isInUpdate && !sendCmd) {
                        gl.setValue(band.getGain());
                        isInUpdate = false;
                    }
                } else {
                    // A band with no slider means the panels were built for a different band list.
                    log.severe("No item in jammerGains: " + id);
                }
            }

        }
    }


    /**
     * This device has jammers!
     * @param tabbedPane what to add to
     */
    @Override
    public void addCustomTabs(JTabbedPane tabbedPane) {
        // The modules tab puts the aggregate controls, band panels and Apply/Cancel buttons in a
        // scroll pane.
        tabbedPane.addTab("Модули", fillModulesPanel());
    }


    private JComponent fillModulesPanel() {
        JPanel mp= new JPanel();
        BoxLayout bl = new BoxLayout(mp, BoxLayout.Y_AXIS);
        mp.setLayout(bl);
        mp.setBorder(defaultPanelContentBorder());
        mp.setBackground(getBg());
        mp.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Jam aggregate check box
        jamAggregate = new JCheckBox("Общее усиление, %");
        // Switching modes marks an edit pending and rebuilds panels at once, so sliders appear or
        // vanish before the next reload.
        jamAggregate.addActionListener(e -> {
            isInUpdate = true;
            FinsungDetectorState state = iam.getState();
            List<FinSungBand> jammers = state.getBands();
            recreateJammerPanels(jammers);
            updateJammerPanels(jammers, !state.isScannerActive());
        });

        // The check box serves as the slider's label; moving the slider marks an edit pending.
        jamGainSlider = addSliderPair(mp, jamAggregate, "Усиление всех каналов", e -> isInUpdate = true);
        // The aggregate slider is a percent, 0..100, of MAX_GAIN; that share of MAX_GAIN is sent
        // as the gain of every band.
        jamGainSlider.setMaximum(100);
        jamGainSlider.setMinimum(0);
        jamGainSlider.setMajorTickSpacing(50);
        jamGainSlider.setMinorTickSpacing(10);

        // The band box made in fill is placed here, so fill must have run before this tab is
        // built.
        mp.add(jammersBox);
        info.add(Box.createVerticalStrut(4));

        Box buttonsBox = Box.createHorizontalBox();
        buttonsBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        buttonsBox.add(applyButton);
        buttonsBox.add(new JLabel("  "));
        buttonsBox.add(cancelButton);

        mp.add(buttonsBox);

        JScrollPane jScroll  = new JScrollPane(mp);
        jScroll.setAlignmentX(Component.LEFT_ALIGNMENT);
        jScroll.getViewport().setBackground(getBg());

        return jScroll;
    }

}
