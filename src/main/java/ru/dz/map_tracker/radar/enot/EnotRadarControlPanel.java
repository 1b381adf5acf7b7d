/*
 * Builds the radar's control window. It shows the radar name, the time of the last update and the
 * current error message from the radar state. It also adds an empty vertical modules area. fill
 * creates the labels, and doReload refreshes their text from the radar each time the panel
 * reloads.
 */
package ru.dz.map_tracker.radar.enot;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractControlPanel;


public class EnotRadarControlPanel extends AbstractControlPanel {


    private final EnotRadar iam;
    private JLabel rName;
    private JLabel rUpdTime;

    private JPanel modulesPanel;

    public EnotRadarControlPanel( EnotRadar radar) {
        super(radar );
        iam = radar;
        // Called after iam is assigned, because doReload reads the radar through it.
        reload();
    }


    @Override
    protected void doReload() {
        EnotRadarState state = iam.getState();

        rName.setText( iam.getName() );
        // The string concatenation turns the time into text, so a null time shows as "null".
        rUpdTime.setText(""+iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        // The message comes from the radar state, so panel errors follow the state's latest error.
        setErrorMessage( err );
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair( "Енот РЛС");
        addVerticalSeparator(info);

        rUpdTime = addPair( "Последний апдейт");

        addVerticalSpacer(info);
            addVerticalSpacer(info);
        addVerticalSeparator(info);

            // A vertical box whose only content in the shown code is a 4-pixel strut.
            modulesPanel = new JPanel();
            BoxLayout bl =  new BoxLayout( modulesPanel, BoxLayout.Y_AXIS );
            modulesPanel.setLayout(bl);
            modulesPanel.setBackground(getBg());
            modulesPanel.setAlignmentX(Component.LEFT_ALIGNMENT );

            modulesPanel.add(Box.createVerticalStrut(4));

            info.add( modulesPanel );

    }

}
