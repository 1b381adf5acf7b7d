/*
 * Info panel for an ADS-B receiver. It shows the name, connection status, last update time and a
 * short text list of aircraft from the driver, plus a toolbar button that opens the full aircraft
 * window. fill creates the labels and text area, and reload copies the receiver's current values
 * into them, so reload depends on fill having run. AdsbReceiver.updateInfoPanel schedules reload
 * on the UI thread each time the protocol reports an aircraft update.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import ru.dz.map_tracker.impex.icao.Interactive;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class AdsbReceiverInfoPanel extends AbstractDeviceInfoPanel {
    /**
     * True only while reload is copying values into the widgets.
     */
    private boolean inUpdate = false;
    private final AdsbReceiver iam;
    private JLabel rName;
    private JLabel rStatus;
    private JLabel rUpdTime;
    private JTextArea events;

    public AdsbReceiverInfoPanel(MapFrame mf, AdsbReceiver adsbReceiver) {
        super(mf, adsbReceiver);
        iam = adsbReceiver;
        reload();
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }

    @Override
    protected void fill(JPanel info) {

        rName = addPair("ADS-B приёмник");
        rStatus = addPair("Статус");
        rUpdTime = addPair("Последний апдейт");
        addVerticalSeparator(info);

        // Events
        addVerticalSpacer(info);
        addVerticalSpacer(info);

        // Six rows by forty columns. The four dash lines show until the first reload replaces them
        // with the plane list.
        JTextArea f = new JTextArea(6, 40);
        f.setEditable(false);
        f.setAlignmentX(Component.LEFT_ALIGNMENT);
        f.setBackground(getBg());
        f.setForeground(getFgHighlited());
        JLabel name = new JLabel(Interactive.getShortListHeader());
        name.setBackground(getBg());
        name.setForeground(getFg());
        name.setFont(normalFont());

        f.setText("-\n-\n-\n-");

        events = f;

        info.add(name);
        info.add(f);
        addVerticalSeparator(info);
        addVerticalSpacer(info);

        JToolBar tb = addToolBar();

        tb.setBackground( getBg() );
        // The button gets two actions: the callback opens the aircraft window through the
        // receiver, and the extra listener records the press via addLogForPressButton with the
        // device's full name and the button's tooltip.
        addToolButton(tb, "icons8-view-details-30.png",
                "Открыть список самолётов",
                c -> iam.openAircraftsWindow()
        ).addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText()));
    }

    @Override
    public void reload() {
        // Returns early when the receiver or its state is missing, so the widgets keep their
        // previous text.
        if( iam == null || iam.getState() == null ) return;
        inUpdate = true;

        rName.setText( iam.getName() );

        // isConnected is false until a driver exists and reports a connection.
        rStatus.setText(iam.isConnected() ? "Есть связь" : "Нет связи");
        rUpdTime.setText("" + iam.getLastUpdateTime());

        // This is an empty string while no driver exists, which clears the area.
        events.setText(iam.getShortPlaneList());

        inUpdate = false;
    }
}
