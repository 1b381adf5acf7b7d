/*
 * Shows the name and OID of one SNMP request parameter in two text fields and, when the dialog is
 * editable, writes edited values back into that parameter. The constructor builds the controls,
 * copies the parameter's values into them, then shows the dialog. On the operation the OID is
 * stored first, then the name, then updateOIDs runs. When the dialog is view-only, the fields are
 * locked and no operation name is returned.
 */
package ru.dz.map_tracker.radar.snmp;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.dz.map_tracker.ui.AbstractMsgDialog;

public class SnmpRequestParametersConfigDialog extends AbstractMsgDialog
{
    private JTextField rName;
    private JTextField rOID;

    private final SnmpRequestParameters param;
    private boolean editable = true;

    public SnmpRequestParametersConfigDialog( Frame mf, SnmpRequestParameters r ) {
        this(mf, r, true);
    }

    public SnmpRequestParametersConfigDialog( Frame mf, SnmpRequestParameters r, boolean editable ) {
        super(mf, "SNMP параметр");
        param = r;
        this.editable = editable;
        // loadData writes into rName and rOID, which are created in fillControls, so the controls
        // must exist before it runs.
        fill();
        loadData();
        setVisible(true);
    }

    @Override
    protected void fillControls(final JPanel cp) {
        rName = new JTextField(40);
        rOID = new JTextField(17);

        addVerticalSpacer(cp);

        cp.add( new JLabel("Название"));
        cp.add( rName );
        rName.setAlignmentX(Component.LEFT_ALIGNMENT);
        addVerticalSpacer(cp);

        cp.add( new JLabel("OID"));
        cp.add( rOID );
        rOID.setAlignmentX(Component.LEFT_ALIGNMENT);
        addVerticalSpacer(cp);
    }


    @Override
    protected String getOperationName() {
        return editable ? "Сохранить" : null;
    }


    private void loadData() {
        rName.setText(param.getName());
        rOID.setText(param.getOid());
        rName.setEditable(editable);
        rOID.setEditable(editable);
    }

    @Override
    protected boolean doOperation() {
        try {
            try {
                // The OID is stored first, in its own try block, so a rejected OID returns false
                // with its own message before the name is touched.
                param.setOid(rOID.getText());
            } catch( Throwable e ) {
                setMessage("OID неверен");
                return false;
            }

            param.setName(rName.getText());

            // updateOIDs runs only after both fields are stored. A failure there or in setName
            // falls to the outer catch, which sets the generic message and returns false.
            param.updateOIDs();

            return true;
        } catch (Throwable e) {
            setMessage("Ошибка при заполнении полей");
            return false;
        }
    }
}
