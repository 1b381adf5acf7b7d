/*
 * Device info panel for a StcSkySensor in the map frame. fill lays out the name, latitude,
 * longitude and last update labels, a toolbar and an error label, and reload copies the sensor's
 * current values into them. The start and stop buttons are enabled only for users with actor
 * access. Every toolbar button has a second listener that logs the press with the device's full
 * name and the button's tooltip. The start and stop buttons act through the sensor's controller,
 * which sends search commands over its protocol.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class StcSkySensorInfoPanel extends AbstractDeviceInfoPanel {

    private final StcSkySensor iam;
    private boolean inUpdate = false;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rUpdTime;
    private JLabel errorMessageField;

    private JButton cmdOnButton;
    private JButton cmdOffButton;

    public StcSkySensorInfoPanel(MapFrame mf, StcSkySensor device ) {
        super(mf, device);
        iam = device;
        // reload needs the labels created in fill, and it returns early while the device or its
        // state is null.
        reload();
    }

    @Override
    protected void fill(JPanel info) {

        rName = addPair(StcSkySensor.getInstanceTypeName());
        addVerticalSeparator(info);

        addVerticalSpacer(info);
        addVerticalSpacer(info);
        rLatt = addPair("Широта");
        rLong = addPair("Долгота");
        addThinVerticalSeparator(info);

        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");
        addVerticalSpacer(info);

        // ---------------------------------------- Toolbar

        JToolBar tb = addToolBar();
        tb.setBackground(getBg());

        addToolButton(tb, "icons8-collect-30.png", "Центрировать карту на устройстве", (action -> mf.centerMapAt(iam.getPosition())))
                .addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText() ) );

        tb.addSeparator(toolbarSeparatorSize());

        // The start and stop buttons call the controller's synchronized command methods; reload
        // later enables or disables them according to access rights.
        cmdOnButton = addToolButton(tb,"icons8-play-30.png", "Включить детектор", (action -> iam.getController().cmdStartSearch()));
        cmdOnButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText() ) );

        tb.addSeparator(toolbarSeparatorSize());

        cmdOffButton = addToolButton(tb, "icons8-pause-30.png",     "Остановить детектор", (action -> iam.getController().cmdStopSearch()));
        cmdOffButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText() ) );

        tb.addSeparator(toolbarSeparatorSize());

        addToolButton(tb, "icons8-adjustment-30.png", "Панель управления", (action -> iam.openControlPanel()))
                .addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText() ) );

        // Starts empty and disabled; setErrorMessage enables it and sets its text only when a
        // non-blank message arrives.
        errorMessageField = new JLabel("");
        errorMessageField.setEnabled( false );
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorMessageField.setForeground(getFgHighlited());

        info.add(errorMessageField);

    }

    @Override
    protected void fillPopUpMenu() {

    }

    @Override
    public void reload() {

        if( iam == null || iam.getState() == null ) return;

        // inUpdate stays raised for the whole refresh and is cleared only after the last control
        // has been updated.
        inUpdate = true;

        rName.setText(iam.getName());

        GeoPosition p = iam.getPosition();
        // Uses six decimal places, so a latitude of 55.75 is shown as 55.750000.
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));

        StcSkySensorState state = iam.getState();

        rUpdTime.setText(""+iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage( err );

        // The two command buttons are enabled only when the current access is an actor; otherwise
        // both stay disabled.
        boolean master = GlobalState.get().access.isActor();
        cmdOffButton.setEnabled(master);
        cmdOnButton.setEnabled(master);

        inUpdate = false;
    }

    private void setErrorMessage( String err ) {
        // A null or blank message only disables the label and leaves its previous text in place.
        if( err == null || err.isBlank() ) {
            errorMessageField.setEnabled(false);
        } else {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        }
    }


    @Override
    protected Transferable getTransferable() {
        return null;
    }
}
