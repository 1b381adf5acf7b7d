/*
 * Control-panel window for a VectorRadar showing its name, the time of its last update and the
 * state's error message. doReload writes to labels created in fill, so fill has to have run before
 * the constructor's reload reaches doReload. modulesPanel is a vertical box holding only a 4-pixel
 * strut, kept in a field.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractControlPanel;

public class VectorRadarControlPanel extends AbstractControlPanel {


	private final VectorRadar iam;

    private JLabel rName;
    private JLabel rUpdTime;

    private JPanel modulesPanel;

	public VectorRadarControlPanel(VectorRadar rls) {
		super(rls);
        iam = rls;
        reload();
	}

	@Override
	protected void doReload() {
        VectorRadarState state = iam.getState();

        rName.setText(iam.getName());
        // The update time is shown through string concatenation, so a null value appears as
        // "null".
        rUpdTime.setText(""+iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage(err);
	}

	@Override
	protected void fill(JPanel info) {
        rName = addPair(VectorRadar.getInstanceTypeName());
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

}
