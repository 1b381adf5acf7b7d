/*
 * Edits the list of SNMP request parameters owned by an SnmpDisplay. The base panel is given that
 * list at construction, and adds and removes here write straight to the same list. An extra button
 * inserts four preset system OIDs and reloads the view.
 */
package ru.dz.map_tracker.radar.snmp;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.snmp4j.smi.OID;

import ru.dz.map_tracker.ui.dialogs.crud.AbstractCrudPanel;

public class SnmpRequestParametersCrudPanel extends AbstractCrudPanel<SnmpRequestParameters> {

    private final SnmpDisplay iam;

    public SnmpRequestParametersCrudPanel( SnmpDisplay iam) {
        super(iam.getParametersList());
        this.iam = iam;
    }

    @Override
    protected SnmpRequestParameters createNewItem() {
        return SnmpRequestParameters.createNewUI(iam);
    }

    @Override
    protected String itemName() {
        return "SNMP OID";
    }


    private List<SnmpRequestParameters> getList() { return iam.getParametersList(); }

    @Override
    protected void addItem(SnmpRequestParameters r) { getList().add(0,r); }

    @Override
    protected void removeItem(SnmpRequestParameters el) { getList().remove(el); }

    @Override
    protected void addCustomButtons(JPanel buttonPane) {
        JButton button;
        button = new JButton("Стандартные");
        button.setToolTipText("Добавить набор стандартных OID");
        button.addActionListener( a ->  {
            addItem(new SnmpRequestParameters(iam, "описание", new OID(".1.3.6.1.2.1.1.1.0")));
            addItem(new SnmpRequestParameters(iam, "аптайм",   new OID(".1.3.6.1.2.1.1.3.0")));
            addItem(new SnmpRequestParameters(iam, "название", new OID(".1.3.6.1.2.1.1.5.0")));
            addItem(new SnmpRequestParameters(iam, "локация",  new OID(".1.3.6.1.2.1.1.6.0")));
            // Nothing checks for duplicates, so pressing the button twice adds eight entries.
            reload();
        });
        buttonPane.add(button);
    }
}
