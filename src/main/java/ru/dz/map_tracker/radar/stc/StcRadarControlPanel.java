/*
 * Shows live status for one StcRadar: its name, last update time, error message and, for each
 * module, carrier frequency, detection threshold, phase code type and PPS start. fill lays out the
 * fixed rows and an empty module container. The first doReload builds the module rows and their
 * label arrays, and every doReload then refreshes all labels from the radar and its module
 * settings.
 */
package ru.dz.map_tracker.radar.stc;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.radar.stc.l2venator.StcRadarSettings;

/**
 * Панель с информацией о быстро меняющихся в ходе работы параметрах.
 */
public class StcRadarControlPanel extends AbstractControlPanel {
    private final StcRadar iam;

    private JLabel rName;
    private JLabel rUpdTime;
    private JPanel modulesPanel;

    public StcRadarControlPanel(StcRadar radar) {
        super(radar);
        iam = radar;
        reload();
    }

    /**
     * Guards the one-time build of the module rows. The label arrays stay null until the first
     * reload.
     */
    private boolean once = true;
    private JLabel[] moduleFreq;
    private JLabel[] moduleDetectionThres;
    private JLabel[] modulePhaseCodeType;
    private JLabel[] modulePpsStart;

    @Override
    protected void doReload() {

        StcRadarState state = iam.getState();


        rName.setText(iam.getName());

        if( once ) {
            // Sizes the label arrays from the module count at this moment.
            fillModulesPanel(modulesPanel);

            once = false;
        }

        StcRadarModuleSettings[] ma = iam.getRadarModules();
        int mNum = 0;

        // Indexes the label arrays in the same order fillModulesPanel used. This relies on the
        // module array keeping the length it had on the first reload.
        for( StcRadarModuleSettings m: ma ) {

            StcRadarSettings ms = m.getSettings();

            // A module with no settings yet keeps whatever text its labels held before.
            if( ms != null ) {
                moduleFreq[mNum].setText(""+ms.getCarrFreqMHz());
                moduleDetectionThres[mNum].setText(""+ms.getDetectionThres());
                modulePhaseCodeType[mNum].setText(""+ms.getPhaseCodeType());
                modulePpsStart[mNum].setText(""+ms.getPpsStart());
            }

            mNum++;
        }


        rUpdTime.setText("" +iam.getLastUpdateTime());




        String err = state.getErrorMessage();

        // The state's message is passed on unchanged on every reload.
        setErrorMessage(err);
    }

    @Override
    protected void fill(JPanel info) {


        rName = addPair("СТЦ РЛС");
        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");

        addVerticalSpacer(info);
        addVerticalSpacer(info);
        addVerticalSeparator(info);

        modulesPanel = new JPanel();
        BoxLayout bl = new BoxLayout(modulesPanel, BoxLayout.Y_AXIS);
        modulesPanel.setLayout(bl);
        modulesPanel.setBackground(getBg());
        modulesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        modulesPanel.add(Box.createVerticalStrut(4));
        info.add(modulesPanel);

    }

    private void fillModulesPanel(JComponent cfgPanel) {

        StcRadarModuleSettings[] ma = iam.getRadarModules();

        moduleFreq  = new JLabel[ma.length];
        moduleDetectionThres  = new JLabel[ma.length];
        modulePhaseCodeType  = new JLabel[ma.length];
        modulePpsStart  = new JLabel[ma.length];

        int mNum = 0;

        for( StcRadarModuleSettings m: ma ) {

            addThinVerticalSeparator(cfgPanel);

            // The header shows the module address at build time and is not refreshed by later
            // reloads.
            addLabel(cfgPanel, "Модуль "+mNum+" @"+m.getAddress());

            moduleFreq[mNum] = addPair(cfgPanel, "Частота, МГц");
            moduleDetectionThres[mNum] = addPair(cfgPanel, "Detection Threshold");
            modulePhaseCodeType[mNum] = addPair(cfgPanel, "Phase Code Type");
            modulePpsStart[mNum] = addPair(cfgPanel, "PPS Start");

            mNum++;

        }

        // Rows are added after the panel is already shown, so validate is needed to lay them out.
        cfgPanel.validate();
    }

}
