/*
 * Info side panel for one SnmpDisplay. It shows the device name, the last update time and a text
 * list of the latest SNMP values, one row per OID. The device calls reload through updateInfoPanel
 * each time its state stores a reply. fill creates the labels and text area that reload writes
 * into.
 */
package ru.dz.map_tracker.radar.snmp;

import java.awt.datatransfer.Transferable;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;

public class SnmpDisplayInfoPanel extends AbstractInfoPanel {

    private boolean inUpdate = false;

    private final SnmpDisplay iam;

    private JLabel rName;
    private JLabel rUpdTime;
    private JTextArea events;

    public SnmpDisplayInfoPanel(MapFrame mf, SnmpDisplay adsbReceiver ) {
        super(mf);
        iam = adsbReceiver;
        // Fills the panel with current values as soon as it is created.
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

        rName = addPair("SNMP");
        rUpdTime = addPair("Последний апдейт");

        addVerticalSeparator(info);
        addVerticalSpacer(info);


        addVerticalSpacer(info);
        JTextArea f = new JTextArea(6, 40);
        f.setEditable(false);
        f.setAlignmentX(0.0F);
        f.setBackground(getBg());
        f.setForeground(getFgHighlited());

        JLabel name = new JLabel(getShortListHeader());
        name.setBackground(getBg());
        name.setForeground(getFg());
        name.setFont(normalFont());
        // Four placeholder lines are shown until the first reload.
        f.setText("-\n-\n-\n-");
        events = f;

        info.add(name);
        info.add(f);

        addVerticalSeparator(info);
        addVerticalSpacer(info);

        JToolBar tb = addToolBar();
        tb.setBackground(getBg());
    }

    @Override
    public void reload() {
        // With no device or state there is nothing to show, so the previous text is kept.
        if( iam == null || iam.getState() == null) return;
        inUpdate = true;
        rName.setText(iam.getName());
        // String concatenation renders the update time whatever its type.
        rUpdTime.setText(""+iam.getLastUpdateTime());
        events.setText(getShortList());
        inUpdate = false;
    }

    private String getShortList() {
        StringBuilder sb = new StringBuilder();
        Map<OID, Variable> responce = iam.getState().getResponce();
        // The map is a HashMap, so rows can appear in any order, and that order may change as OIDs
        // are added.
        for( OID k: responce.keySet()) {
            Variable v = responce.get(k);
            String n = iam.getNameFor(k);

            // Pads only, without truncating: a name "cpu" with value 42 becomes "cpu" padded to 10
            // characters, then "42" padded to 25; longer names push the value column to the right.
            sb.append(String.format("%-10s %-25s\n", n, v));
        }
        return sb.toString();
    }

    private String getShortListHeader() {
        return "Параметр        Значение";
    }

}
