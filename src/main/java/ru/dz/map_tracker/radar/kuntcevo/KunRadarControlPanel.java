/*
 * Control window for one KunRadar showing its name, its last update time and the error message
 * from its state. fill() lays out the labels and an empty vertical modules panel. doReload()
 * refreshes the labels from the radar on each reload, and the constructor runs one reload so the
 * window opens with current values.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractControlPanel;

public class KunRadarControlPanel extends AbstractControlPanel {

    private final KunRadar iam;
    private JLabel rName;
    private JLabel rUpdTime;
    private JPanel modulesPanel;

    /**
     * @param radar radar to show in this panel
     */
    public KunRadarControlPanel(KunRadar radar) {
        super(radar);
        iam = radar;
        reload();
    }


    @Override
    protected void doReload() {
        KunRadarState state = iam.getState();
        rName.setText(iam.getName());
        rUpdTime.setText(""+iam.getLastUpdateTime());
        String err = state.getErrorMessage();
        setErrorMessage(err);
    }



    @Override
    protected void fill(JPanel info) {
        rName = addPair(KunRadar.getInstanceTypeName());
        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");

        addVerticalSpacer(info);

        addVerticalSpacer(info);
        addVerticalSeparator(info);

        // Starts with only a 4-pixel strut; nothing here adds module rows to it.
        modulesPanel = new JPanel();
        {
            BoxLayout bl = new BoxLayout(modulesPanel, BoxLayout.Y_AXIS);
            modulesPanel.setLayout(bl);
        }
        modulesPanel.setBackground(getBg());
        modulesPanel.setAlignmentX(0);
        modulesPanel.add(Box.createVerticalStrut(4));
        info.add(modulesPanel);
    }
}
