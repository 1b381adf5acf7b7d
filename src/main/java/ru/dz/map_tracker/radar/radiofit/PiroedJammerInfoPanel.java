package ru.dz.map_tracker.radar.radiofit;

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
 * Info panel of the relay-switched jammer: position, jamming state, buttons to centre the map and
 * switch jamming on and off.
 */
public class PiroedJammerInfoPanel extends AbstractDeviceInfoPanel {

    private final PiroedJammer iam;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rJammer;

    private JButton jamOnButton;
    private JButton jamOffButton;

    public PiroedJammerInfoPanel(MapFrame mf, PiroedJammer jammer) {
        super(mf, jammer);
        iam = jammer;

        reload();
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair(PiroedJammer.getInstanceTypeName());

        addVerticalSeparator(info);
        addVerticalSpacer(info);
        rLatt = addPair("Широта");
        rLong = addPair("Долгота");
        addThinVerticalSeparator(info);
        rJammer = addPair("Подавление");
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
    }

    @Override
    public void reload() {
        if (iam == null) return;

        rName.setText(iam.getName());
        GeoPosition p = iam.getPosition();
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));
        rJammer.setText(iam.getState().isJammerActive() ? "Включено" : "Выключено");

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
