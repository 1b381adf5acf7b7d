/*
 * Shows one radar's name, position, last update time and error text in the info panel, plus
 * buttons to centre the map on it and open its control panel. fill builds the labels and toolbars,
 * and reload copies the current radar values into them; the constructor ends by calling reload.
 * The layout follows GlobalState's custom-look flag. The custom look gets two toolbars of 24-pixel
 * buttons with given widths; the other look gets one toolbar with two 32-pixel buttons.
 */
package ru.dz.map_tracker.radar.vector.radar;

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

public class VectorRadarInfoPanel extends AbstractDeviceInfoPanel
{

    private final VectorRadar radar;

    public VectorRadarInfoPanel(MapFrame mf, VectorRadar radar) {
        super(mf, radar);
        this.radar = radar;
        reload();
    }

    /**
     * True only while reload is writing into the labels.
     */
    private boolean inUpdate = false;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rUpdTime;

    private JLabel errorMessageField;
    private JButton cmdOnButton;
    private JButton cmdOffButton;

    @Override
    protected void fill(JPanel info) {


        rName = addPair(VectorRadar.getInstanceTypeName());

        addVerticalSeparator(info);
        addVerticalSpacer(info);

        addVerticalSpacer(info);
        rLatt = addPair("Широта");
        rLong = addPair("Долгота");
        addThinVerticalSeparator(info);

        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");
        addVerticalSpacer(info);


        // Button width is the panel's preferred width less 18 pixels, so a width of 300 gives 282.
        int width = getPreferredSize().width - 0x12;

        int gap = 6;

        if(GlobalState.get().isCustomLook())
        {
            JToolBar tb = addToolBar();
            // Every button also logs its press with the device's full name and the button's
            // tooltip text.
            addToolButton(tb, "Центрировать карту на объекте", 24, "Центрировать карту на радаре", "Центрировать карту на радаре", (c) -> mf.centerMapAt(radar.getPosition()), width).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));

        }

        if(GlobalState.get().isCustomLook())
        {
            JToolBar tb = addToolBar();

            tb.addSeparator(toolbarSeparatorSize(gap));

            // The control button is narrowed by 190 pixels and the separator gap, so a width of
            // 282 gives 282 - 190 - 6 = 86.
            addToolButton(tb, "Панель управления радаром", 24, "Настройки", "Панель управления", (c) -> radar.openControlPanel(), width-190-gap).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));
        }


        if(!GlobalState.get().isCustomLook()) {

            JToolBar tb = addToolBar();
            tb.setBackground(getBg());

            addToolButton(tb, "Центрировать карту на объекте", 32, "Центрировать карту на радаре", (c) -> mf.centerMapAt(radar.getPosition())).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize());
            addToolButton(tb, "Панель управления радаром", 32, "Панель управления", (c) -> radar.openControlPanel()).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));

        }


        errorMessageField = new JLabel("");
        // The label starts disabled and empty, and setErrorMessage enables it once an error text
        // arrives.
        errorMessageField.setEnabled(false);
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);

        errorMessageField.setForeground(getFgHighlited());
        info.add(errorMessageField);
    }

    @Override
    public void reload() {
        // Nothing is shown until the radar has a state, and until then the labels keep what they
        // held.
        if( radar == null || radar.getState() == null) return;
        inUpdate = true;

        rName.setText(radar.getName());


        GeoPosition gp = radar.getPosition();
        // Six decimal places, as in 55.751244, which is about 0.1 m of latitude.
        rLatt.setText(String.format("%6.6f", gp.getLatitude()));
        rLong.setText(String.format("%6.6f", gp.getLongitude()));

        VectorRadarState state = radar.getState();

        rUpdTime.setText(""+radar.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage(err);

        // Only users whose access makes them an actor may use the on/off buttons.
        boolean master = GlobalState.get().access.isActor();
        if(!GlobalState.get().isCustomLook()) {
            // On/off buttons are not created by fill()
            if (cmdOffButton != null) cmdOffButton.setEnabled(master);
            if (cmdOnButton != null) cmdOnButton.setEnabled(master);
        }

        inUpdate = false;
    }

    private void setErrorMessage(String err)
    {

        // A null or blank message disables the label but leaves its old text in place.
        if (err == null || err.isBlank()) {
            errorMessageField.setEnabled(false);
        } else {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        }
    }

    @Override
    protected Transferable getTransferable() {
        // No drag data is offered from this panel.
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }
}
