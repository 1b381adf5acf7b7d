/*
 * Builds a Swing side panel for one radar that shows its name, coordinates, current rotation mode,
 * last update time and any error text, and offers toolbar buttons to center the map on it, start
 * or stop it and open its control panel. fill lays out the labels and, depending on GlobalState's
 * custom-look flag, either a scanning toggle or separate start and stop buttons. reload then
 * copies the radar's current values into those labels and enables the command buttons only for an
 * actor, so it needs the labels fill created. Every button also writes a log entry carrying the
 * device's full name and the button's tooltip text.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class KunRadarInfoPanel extends AbstractDeviceInfoPanel
{

    private boolean inUpdate = false;
    private JLabel rName;
    private JLabel rLatt, rLong;
    /**
     * Kept here typed as KunRadar so reload and the button handlers can reach its controller,
     * state and position.
     */
    private final KunRadar radar;
    private JLabel rUpdTime;
    private JLabel errorMessageField;
    private JButton cmdOnButton;
    private JButton cmdOffButton;
    private JToggleButton scannerButton;
    private JLabel rStatus;

    public KunRadarInfoPanel( MapFrame parentFrame, KunRadar radar )
    {
        super(parentFrame, radar);
        this.radar = radar;

        // Fills the labels once at construction; if the radar has no state yet, reload returns
        // early and leaves them as addPair created them.
        reload();
    }


    @Override
    protected void fill( JPanel info )
    {
        // name
        rName = addPair(KunRadar.getInstanceTypeName());
        addVerticalSeparator(info);

        // Instance specific info
        addVerticalSpacer(info);
        addVerticalSpacer(info);

        rLatt = addPair("Широта");
        rLong = addPair("Долгота");

        addThinVerticalSeparator(info);

        rStatus = addPair("Статус");

        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");

        addVerticalSpacer(info);

        // Usable toolbar width, 18 pixels under the panel's preferred width; in custom look the
        // second toolbar splits it into a 190-pixel toggle, a 6-pixel gap and the rest for the
        // settings button, e.g. preferred width 300 gives 282 and a settings button of 282 - 190 -
        // 6 = 86.
        int width = getPreferredSize().width-18;
        int comp_gap = 6;

        if( GlobalState.get().isCustomLook() )
        {
            JToolBar tb = addToolBar();
            addToolButton(tb, "Центрировать карту на объекте", 24,
                    "Центрировать карту на радаре", "Центрировать карту на радаре",
                            c -> mf.centerMapAt(radar.getPosition()),
                    width
            ).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));
        }

        // Same flag as the block above, so custom look gets two toolbars: the first with only the
        // centering button, this one with the scanning toggle and the settings button.
        if( GlobalState.get().isCustomLook() )
        {
            JToolBar tb = addToolBar();
            scannerButton = addToolToggleButton(tb, "Включить радар", 30, "Сканирование", "Сканирование",
                    c -> toggleScanner(), 190 );
            scannerButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JToggleButton)e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize(comp_gap));

            // доп. функции
            addToolButton(tb, "Панель управления радаром", 24, "Настройки", "Панель управления",
                    c -> radar.openControlPanel(), width - 190 - comp_gap
            ).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));

        }

        // Default look uses separate start and stop buttons instead of the toggle; reload enables
        // scannerButton in custom look and cmdOnButton and cmdOffButton otherwise, so it depends
        // on this same split.
        if( !GlobalState.get().isCustomLook() )
        {
            JToolBar tb = addToolBar();
            tb.setBackground(getBg());
            addToolButton(tb, "Центрировать карту на объекте", 32,
                    "Центрировать карту на радаре",
                            c -> mf.centerMapAt(radar.getPosition())
            ).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize());

            cmdOnButton = addToolButton(tb, "Включить радар", 32,
                    "Включить радар",
                            c -> radar.getController().cmdStart()
            );
            cmdOnButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));


            tb.addSeparator(toolbarSeparatorSize());

            cmdOffButton = addToolButton(tb, "Остановить радар", 32, "Остановить радар",
                            c -> radar.getController().cmdStop()
            );
            cmdOffButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));

            tb.addSeparator(toolbarSeparatorSize());

            addToolButton(tb, "Панель управления радаром", 32, "Панель управления",
                    c -> radar.openControlPanel()
            ).addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton)e.getSource()).getToolTipText()));

        }
        // Created empty and disabled; setErrorMessage enables it and sets its text when the state
        // reports an error.
        errorMessageField = new JLabel("");
        errorMessageField.setEnabled(false);
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorMessageField.setForeground(getFgHighlited());
        info.add( errorMessageField );
    }

    /**
     * Reads the toggle's selection state as it is when the handler runs: selected sends start,
     * not selected sends stop.
     */
    private void toggleScanner()
    {
        var is_selected = scannerButton.isSelected();
        if( is_selected )
            radar.getController().cmdStart();
        else
            radar.getController().cmdStop();
        // Re-reads the state so the labels follow the command just sent.
        reload();
    }
    @Override
    public void reload() {
        // Without a radar or its state there is nothing to show, so the labels and button states
        // are left unchanged.
        if( radar == null || radar.getState() == null )
            return;

        inUpdate = true;

        rName.setText(radar.getName());
        // String concatenation turns a null mode into the text "null" instead of throwing.
        rStatus.setText(""+radar.getState().getActualMode());

        var p = radar.getPosition();
        // Six decimal places, e.g. a latitude of 55.7 is shown as 55.700000.
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));

        KunRadarState state = radar.getState();
        rUpdTime.setText("" + radar.getLastUpdateTime());
        var err = state.getErrorMessage();
        setErrorMessage(err);
        // All buttons for master
        var master = GlobalState.get().access.isActor();
        if( GlobalState.get().isCustomLook() )
        {
            scannerButton.setEnabled(master);
        } else {
            cmdOffButton.setEnabled(master);
            cmdOnButton.setEnabled(master);
        }
        inUpdate = false;
    }

    private void setErrorMessage(String err) {
        // A null, empty or whitespace-only message disables the label but does not clear its text.
        if (err != null && !err.isBlank()) {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        } else {
            errorMessageField.setEnabled(false);
        }
    }


    @Override
    protected Transferable getTransferable() {
        // Supplies no Transferable for this panel.
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }

}
