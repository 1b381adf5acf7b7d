/*
 * A frame that shows aircraft in an IcaoPlaneListPanel below a control strip. The strip holds a
 * button that opens the message log, a read-only connection checkbox and a message label. reload
 * and setConnected both post their work to the UI thread, so callers on any thread can use them.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import ru.dz.map_tracker.impex.icao.IcaoPlane;
import ru.dz.map_tracker.impex.icao.IcaoPlaneListPanel;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;

@Deprecated
public class IcaoPlaneListWindow extends AbstractFrame implements UiDefaults, IIcaoPlaneListWindow
{

    private JLabel message;

    private final IcaoPlaneListPanel listPanel = new IcaoPlaneListPanel();


    public IcaoPlaneListWindow()
    {
        super("Самолёты");

        // Y_AXIS stacks the control strip above the list. Both children get LEFT_ALIGNMENT because
        // BoxLayout places children by their X alignment, and mixed values would offset them from
        // each other.
        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout(bl);

        listPanel.setAlignmentX( Component.LEFT_ALIGNMENT );

        // fillSelectPanel uses connectedMark. Instance field initializers run before the
        // constructor body, so that field is already set here even though it is declared further
        // down.
        Box controlPanel = fillSelectPanel();
        controlPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        getContentPane().add( controlPanel );

        getContentPane().add( listPanel );

        setMinimumSize(new Dimension( 950, 600 ) );

    }


    @Override
    public void reload( List<IcaoPlane> irows ) {
        // The list is passed through as is, without a copy.
        UiHelpers.runOnUiThreadAsync( () -> listPanel.reload( irows ) );
    }



    protected Box fillSelectPanel() {
        Box rightPanel = Box.createVerticalBox();
        rightPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX( Component.LEFT_ALIGNMENT );


        JButton selectButton = new JButton("Протокол сообщений");
        selectButton.addActionListener( event -> IcaoLogWindow.open() );
        selectButton.setToolTipText("Открыть протокол входящих сообщений Mode S/ADS-B");

        cpBox.add(selectButton);

        cpBox.add(defaultLabelToFieldSpacer());
        cpBox.add(defaultLabelToFieldSpacer());
        cpBox.add(connectedMark);
        // Disabling the box stops the user from toggling it, so only setConnected changes its
        // state.
        connectedMark.setEnabled(false);

        rightPanel.add(cpBox);


        rightPanel.add(defaultVerticalStrut());

        Box cpBox1 = Box.createHorizontalBox();
        cpBox1.setAlignmentX( Component.LEFT_ALIGNMENT );

        message = new JLabel( "" );


        cpBox1.add(message);

        rightPanel.add(cpBox1);

        return rightPanel;
    }

    final JCheckBox connectedMark = new JCheckBox("Есть соединение с сервером");

    @Override
    public void setConnected(boolean b) {
        // Any thread may call this, since the checkbox update is posted to the UI thread.
        UiHelpers.runOnUiThreadAsync( () -> connectedMark.setSelected(b) );
    }
}
