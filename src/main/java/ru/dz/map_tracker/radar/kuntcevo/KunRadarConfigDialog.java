/*
 * Swing dialog for viewing or editing one KunRadar, with a settings tab and a colors tab. Most
 * settings use generic config widgets bound to the radar through setter and getter references. The
 * four radiation-ban sectors are hand-built rows, each with a ban checkbox and two azimuth text
 * fields. The constructor builds the controls with fill(), copies current values in with reload(),
 * and only then shows the dialog. assignAll() writes the sector rows back into the radar's own
 * sector objects.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import java.awt.Frame;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.AzimuthSector;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;

public class KunRadarConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {
    private final KunRadar r;


    public KunRadarConfigDialog(Frame mf, KunRadar r, Runnable onUpdate) {
        this(mf, r, true, onUpdate);
    }

    public KunRadarConfigDialog(Frame mf, KunRadar r, boolean editable, Runnable onUpdate) {
        super(mf, "СТЦ НРЛС", editable, onUpdate);
        this.r = r;
        fill();
        // reload reads the sector widget arrays, so those arrays must already be filled when it
        // runs.
        reload();
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "KunRadarDialog.html";
    }

    @Override
    protected void fillControls(JPanel cp) {
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

        tabbedPane.addTab("Настройки", fillSettingsControls());
        tabbedPane.addTab("Цвета", fillColorControls(r));

        cp.add(tabbedPane);
    }

    /**
     * Must match the length of the radar's sector array, which KunRadar creates with four entries,
     * because reload and assignAll index it directly.
     */
    private static final int N_SECTORS = 4;
    private final JTextField[] rAzFrom = new JTextField[N_SECTORS];
    private final JTextField[] rAzTo = new JTextField[N_SECTORS];
    private final JCheckBox [] rSecBan = new JCheckBox[N_SECTORS];

    protected JPanel fillSettingsControls() {

        // Widgets are created before the layout is set up; their placeholder text "0" and the
        // checked state are overwritten by reload.
        for(int i = 0; i< N_SECTORS; i++) {
            rSecBan[i] = new JCheckBox("", true);
            rAzFrom[i] = new JTextField("0", 17);
            rAzFrom[i].setToolTipText("Начальный азимут "+(i+1)+" сектора");
            rAzTo[i] = new JTextField("0", 17);
            rAzTo[i].setToolTipText("Конечный азимут "+(i+1)+" сектора");
        }

        setupGridLayoutSettingsPanel(false);

        addAbstractRadarConfigFields(settingsBasicPanel, r);


        new SimpleAzimuthConfig(this, settingsGeoPanel, a -> r.setAngle(a), () -> r.getAngle());

        // Ranges given to the widgets: detection radius 0 to 100 km, height correction −100 to 100
        // m, EDA coefficient 0 to 1000, and port from 1024 up.
        new GeoDistanceConfig(this, settingsGeoPanel,
                "Радиус обнаружения целей", r::setTargetDetectionRadius, r::getTargetDetectionRadius, GeoDistance.unit.KILOMETERS, 0.0, 100.0);

        new GeoDistanceConfig(this, settingsGeoPanel,
                "Поправка высоты цели, м", r::setTargetHeightCorrection, r::getTargetHeightCorrection, GeoDistance.unit.METERS, -100.0, 100.0);

        new SimpleDoubleConfig(this, settingsGeoPanel,
                "Коэффициент ЭПР", r::setTargetEdaCorrection, r::getTargetEdaCorrection, 0.0, 1000.0);

        new SimpleNumberConfig(this, settingsExtraPanel,
                "TCP порт", p -> r.setPort(p), () -> r.getPort(), 1024, Integer.MAX_VALUE, "LabelPanel");

        {
            JLabel label = new JLabel("Сектора запрета излучения");
            label.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
            settingsExtraPanel.add(label);
        }

        // Each row shows the sector number, the ban checkbox, the start azimuth and the end
        // azimuth; the text fields get half the default field height.
        IntStream.range(0, N_SECTORS).forEach(i -> {
            Box cpBox = Box.createHorizontalBox();
            cpBox.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
            cpBox.setAlignmentX(0.f);
            cpBox.add(new JLabel((i + 1) + ") "));
            cpBox.add(rSecBan[i]);
            cpBox.add(defaultLabelToFieldSpacer());
            setFieldUiParameters(rAzFrom[i], getTextFieldHeight()/2);
            cpBox.add(rAzFrom[i]);
            cpBox.add(defaultLabelToFieldSpacer());
            setFieldUiParameters(rAzTo[i], getTextFieldHeight()/2);
            cpBox.add(rAzTo[i]);
            settingsExtraPanel.add(cpBox);
        });


        return settingsPanel;
    }


    @Override
    protected void reload() {
        super.reload();
        IntStream.range(0, N_SECTORS).forEach(i -> {
            // Assumes the radar has at least N_SECTORS sectors; a shorter array throws
            // ArrayIndexOutOfBoundsException here.
            AzimuthSector sector = r.getSectors()[i];
            rSecBan[i].setSelected(sector.isBanned());
            // Azimuths are shown as clockwise degrees via toDegreesCw.
            rAzFrom[i].setText(String.valueOf(sector.getFrom().toDegreesCw()));
            rAzTo[i].setText(String.valueOf(sector.getTo().toDegreesCw()));
        });
        boolean editable = isEditable();
        // In view-only mode the rows are shown but locked.
        IntStream.range(0, N_SECTORS).forEach(i -> {
            rSecBan[i].setEnabled(editable);
            rAzFrom[i].setEditable(editable);
            rAzTo[i].setEditable(editable);
        });
    }

    @Override
    protected boolean assignAll() {
        // Edits r's sector objects in place, not copies of them.
        for (int i = 0; i< N_SECTORS; i++) {
            AzimuthSector sector = r.getSectors()[i];
            // The ban flag is set before parsing, so it is kept even if this row's azimuths fail
            // to parse.
            sector.setBanned(rSecBan[i].isSelected());
            try {
                sector.setFrom(Azimuth.fromDegrees(Double.parseDouble(rAzFrom[i].getText())));
                sector.setTo(Azimuth.fromDegrees(Double.parseDouble(rAzTo[i].getText())));
            } catch (Throwable e) {
                return true;
            }
        }
        // False means all four rows parsed and were stored.
        return false;
    }
}
