package ru.dz.map_tracker.radar.finsung.jammer;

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

/**
 * Info panel of the jammer: position, jamming state, last update, error; buttons to centre the
 * map, switch jamming on and off and open the control panel.
 */
public class FinsungJammerInfoPanel extends AbstractDeviceInfoPanel {

    private final FinsungJammer iam;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rJammer;
    private JLabel rUpdTime;
    private JLabel errorMessageField;

    private JButton jamOnButton;
    private JButton jamOffButton;

    public FinsungJammerInfoPanel(MapFrame mf, FinsungJammer jammer) {
        super(mf, jammer);
        iam = jammer;

        reload();
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair(FinsungJammer.getInstanceTypeName());

        addVerticalSeparator(info);
        addVerticalSpacer(info);
        rLatt = addPair("Широта");
        rLong = addPair("Долгота");
        addThinVerticalSeparator(info);
        rJammer = addPair("Подавление");
        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");
        addVerticalSpacer(info);

        JToolBar tb = addToolBar();
        tb.setBackground(getBg());

        addToolButton(tb, "Центрировать карту на объекте", 32, "Центрировать карту на подавителе", c -> mf.centerMapAt(iam.getPosition()))
                .addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

        tb.addSeparator(toolbarSeparatorSize());
        jamOnButton = addToolButton(tb, "Подавление БПЛА", 32, "Включить подавление БПЛА", c -> iam.cmdJammer(true));
        jamOnButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

        tb.addSeparator(toolbarSeparatorSize());
        jamOffButton = addToolButton(tb, "Выключить подавление БПЛА", 32, "Выключить подавление БПЛА", c -> iam.cmdJammer(false));
        jamOffButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

        tb.addSeparator(toolbarSeparatorSize());
        addToolButton(tb, "Панель управления радаром", 32, "Панель управления", c -> iam.openControlPanel())
                .addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

        errorMessageField = new JLabel("");
        errorMessageField.setEnabled(false);
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorMessageField.setForeground(getFgHighlited());
        info.add(errorMessageField);
    }

    @Override
    public void reload() {
        if (iam == null || iam.getState() == null) return;

        FinsungJammerState state = iam.getState();

        rName.setText(iam.getName());
        GeoPosition p = iam.getPosition();
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));
        rJammer.setText(state.isJammerActive() ? "Включено" : "Выключено");
        rUpdTime.setText("" + iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        if (err != null && !err.isBlank()) {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        } else
            errorMessageField.setEnabled(false);

        // Jamming is switched only by users with the actor role.
        boolean actor = GlobalState.get().access.isActor();
        jamOnButton.setEnabled(actor);
        jamOffButton.setEnabled(actor);
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }
}
