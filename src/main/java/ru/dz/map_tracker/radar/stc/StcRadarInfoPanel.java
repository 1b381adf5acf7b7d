/*
 * Shows one radar's details (name, position, temperature, last update time and error text) and
 * offers buttons to centre the map on it, start or stop it, and open its control panel. fill
 * builds the widgets once and picks one of two toolbar layouts from the global custom-look flag.
 * reload then copies the radar's current state into those widgets and enables the command buttons
 * only when the user's access allows acting. Every button press is also logged with the device's
 * full name and the button's tooltip.
 */
package ru.dz.map_tracker.radar.stc;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Radar details panel
 *
 */
public class StcRadarInfoPanel extends AbstractDeviceInfoPanel {

    private boolean inUpdate = false;
    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rTemperature;
    private final StcRadar radar;
    private JLabel rUpdTime;
    private JLabel errorMessageField;
    private JButton cmdOnButton;
    private JButton cmdOffButton;
    private JToggleButton scannerButton;

    public StcRadarInfoPanel(MapFrame mf, StcRadar radar) {
        super(mf, radar);
        // reload returns at once while radar is null, so the field must be set before the first
        // reload can fill the labels.
        this.radar = radar;
        reload();
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair(StcRadar.getInstanceTypeName());
        addVerticalSeparator(info);

        addVerticalSpacer(info);
        addVerticalSpacer(info);

        rLatt = addPair("Широта");
        rLong = addPair("Долгота");

        addThinVerticalSeparator(info);

        rTemperature = addPair("Температура");

        addVerticalSeparator(info);

        rUpdTime = addPair("Последний апдейт");

        addVerticalSpacer(info);

        // Command buttons

        final int width = getPreferredSize().width - 18;
        final int gap = 6;

        if (GlobalState.get().isCustomLook()) {
            JToolBar tb = addToolBar();

            addToolButton(tb, "Центрировать карту на объекте", 24, "Центрировать карту на радаре", "Центрировать карту на радаре", c->mf.centerMapAt(radar.getPosition()), width)
                    .addActionListener( e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText() ));

        }

        if (GlobalState.get().isCustomLook()) {
            JToolBar tb = addToolBar();

                    // In the custom look a single toggle replaces the separate start and stop
                    // buttons, and toggleScanner reads its new selection state.
                    scannerButton = addToolToggleButton(tb, "Включить радар", 30, "Сканирование", "Сканирование", c-> toggleScanner(), 190);
                    scannerButton.addActionListener( e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JToggleButton)e.getSource()).getToolTipText() ));

            tb.addSeparator(toolbarSeparatorSize(gap));

            // Takes whatever width the row has left: with a 300-pixel panel, width is 282, so this
            // button gets 282 - 190 - 6 = 86 pixels.
            addToolButton(tb, "Панель управления радаром", 24, "Настройки", "Панель управления", c->radar.openControlPanel(), width-190-gap)
                    .addActionListener( e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText() ));

        }

        // Default look uses four fixed-size 32-pixel buttons separated by standard toolbar
        // separators.
        if (!GlobalState.get().isCustomLook()) {
            JToolBar tb = addToolBar();
            tb.setBackground(getBg());

            addToolButton(tb, "Центрировать карту на объекте", 32, "Центрировать карту на радаре", c->mf.centerMapAt(radar.getPosition()))
                    .addActionListener( e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText() ));
            tb.addSeparator(toolbarSeparatorSize());

            cmdOnButton = addToolButton(tb, "Включить радар",  32, "Запустит радар", c-> radar.getController().cmdStart());
            cmdOnButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize());

            cmdOffButton = addToolButton(tb, "Остановить радар",  32, "Остановить радар", c-> radar.getController().cmdStop());
            cmdOffButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize());
            addToolButton(tb, "Панель управления радаром", 32, "Панель управления", c->radar.openControlPanel())
                    .addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText()));
        }

        // Starts empty and disabled; setErrorMessage enables it and sets its text when the radar
        // reports an error.
        errorMessageField = new JLabel("");
        errorMessageField.setEnabled(false);
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorMessageField.setForeground(getFgHighlited());
        info.add(errorMessageField);
    }

    /**
     * Reads the toggle's selection after the click has flipped it: selected sends start,
     * unselected sends stop. Swapping the branches inverts the button's meaning.
     */
    private void toggleScanner() {
        boolean selected = scannerButton.isSelected();
        if( selected )
        {
                radar.getController().cmdStart();
        }
        else
        {
            radar.getController().cmdStop();
        }

        // Refreshes the labels and the buttons' enabled state after the command is sent.
        reload();
    }

    @Override
    public void reload() {
        // Nothing is shown until both the radar and its state exist, so the labels keep their
        // previous text until then.
        if( radar == null )
            return;

        if( radar.getState() == null )
            return;

        inUpdate = true;

        rName.setText(radar.getName());
        GeoPosition p = radar.getPosition();
        // Six decimal places, so a latitude of 55.7558 is shown as 55.755800.
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));

        StcRadarState state = radar.getState();
        rTemperature.setText(""+state.getTemperature());
        rUpdTime.setText(""+radar.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage(err);

        // Only an actor may send commands; for other users the command buttons are disabled.
        boolean master = GlobalState.get().access.isActor();

        // Must branch on the same flag as fill, because only the buttons of the chosen look were
        // created and the others are null.
        if( GlobalState.get().isCustomLook() )
        {
            scannerButton.setEnabled(master);
        }
        else
        {
            cmdOffButton.setEnabled(master);
            cmdOnButton.setEnabled(master);
        }
        inUpdate = false;
    }

    private void setErrorMessage(String err) {

        // A null or blank message only disables the label; its text is left as it was.
        if(err == null || err.isBlank())
        {
            errorMessageField.setEnabled(false);
        }
        else
        {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        }
    }

    @Override
    protected Transferable getTransferable() {
        // No drag-and-drop data is offered for this panel.
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }

}
