/*
 * Shows one record as an editable form and sends the changes back through a record builder. The
 * constructor walks the record's fields once. For each field, addPair builds a label and an editor
 * and registers a saver closure that reads that editor later. On Save, doSave runs the savers in
 * registration order to fill the builder, then pushes the builder to the record's reference.
 * Cancel only hides the window. The savers list, the builder and the editors panel are shared
 * between construction and saving.
 */
package ru.dz.aprentis.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.IOException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import ru.dz.aprentis.data.AprentisField;
import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.AprentisRecordBuilder;
import ru.dz.aprentis.data.ref.AprentisRecordReference;
import ru.dz.aprentis.data.system.AprentisCategoryDescription;
import ru.dz.aprentis.data.type.AprentisBool;
import ru.dz.aprentis.data.type.AprentisNumeric;
import ru.dz.aprentis.data.type.AprentisString;
import ru.dz.map_tracker.ui.UiDefaults;

public class AprentisRecordEditFrame extends JFrame implements UiDefaults 
{

    /**
     * Builder and update failures are logged at SEVERE with an empty message.
     */
    private static final Logger log = Logger.getLogger(AprentisRecordEditFrame.class.getName());

    /**
     * Category description of the record, used for the title and passed to the builder.
     */
    private final AprentisCategoryDescription desc;
    /**
     * Its reference is the target of updateObject in doSave.
     */
    private final AprentisRecord r;
    /**
     * Created once per frame, so every Save attempt fills this same builder.
     */
    private final AprentisRecordBuilder arb;

    // Each saver copies its editor's value into the record builder
    private final List<Runnable> savers = new ArrayList<>();
    /**
     * Holds one row per field, stacked top to bottom.
     */
    private final JPanel editorsPanel = new JPanel();
    
    /**
     * Create frame and show record
     * @param r
     * @throws java.io.IOException
     */
    public AprentisRecordEditFrame(AprentisRecord r) throws IOException 
    {
        this.r = r;

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        // Resolved first because both the builder and the title need it.
        desc = r.getReference().getCategoryReference().getCategoryDescription();
        arb = new AprentisRecordBuilder(desc);

        AprentisFieldName mfName = desc.getMainFieldName();
        AprentisField mf = r.getField(mfName);
        // Example: visible name "Task" and main field text "42" give the title "Task 42".
        setTitle(desc.getVisibleName() + " " + mf.getStringValue());

        LayoutManager lay = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        getContentPane().setLayout(lay);

        JPanel p = (JPanel)getContentPane();
        p.setBorder(bgBorder(6) );


        // Rows and savers follow the record's field order. The editors panel gets its layout only
        // further down, which works because BoxLayout places children at layout time, during pack.
        r.forEachField(f-> addPair(f));

        LayoutManager epl = new BoxLayout(editorsPanel, BoxLayout.Y_AXIS);
        editorsPanel.setLayout(epl);

        JPanel buttonsPanel = new JPanel();
        LayoutManager bpl = new BoxLayout(buttonsPanel, BoxLayout.X_AXIS);
        buttonsPanel.setLayout(bpl);
        JToolBar t = newToolBar();
        addToolButton(t,"icons8-done-30.png", "Save", a -> doSave() );
        addToolButton(t,"icons8-close-30.png", "Cancel",a -> doCancel() );
        buttonsPanel.add(t);


        editorsPanel.setAlignmentX(LEFT_ALIGNMENT);
        buttonsPanel.setAlignmentX(LEFT_ALIGNMENT);

        // BoxLayout ignores the BorderLayout constraints and stacks children in add order, so the
        // editors end up above the buttons.
        getContentPane().add(editorsPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);


        // pack sizes the window from the rows, whose size addPair caps at 500x30.
        pack();
        setVisible(true);
    }

    private void doCancel() {
        // Hides the window without running any saver or calling updateObject.
        setVisible(false);
    }

    private void doSave()
    {
        try {
            // One saver throwing NumberFormatException stops the loop, so later fields are not
            // copied. A saver's own InvalidParameterSpecException is logged inside it, and the
            // loop goes on.
            for ( Runnable rs : savers )
            {
                rs.run();
            }

            // A numeric editor with unparsable text throws before this, so nothing is sent and the
            // window stays open.
            arb.updateObject(r.getReference());

            // Reached only when all savers and the update returned normally.
            this.setVisible(false);
        } catch (InvalidParameterSpecException | IOException e) {
            // The failure is only logged, and the window stays open for another try.
            log.log(Level.SEVERE, "", e);
        } catch (NumberFormatException e) {
            // Example: "3,5" in a numeric field makes Double.parseDouble throw, and its message is
            // shown here.
            JOptionPane.showMessageDialog(this, e.getMessage(), "Not a number", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Create frame and show record
     * @param ref
     * @throws java.io.IOException
     */
    public AprentisRecordEditFrame(AprentisRecordReference ref) throws IOException
    {
        // The record is loaded from the reference first, and an IOException from that load or from
        // the frame setup reaches the caller.
        this(new AprentisRecord(ref));
    }

    /**
     * Builds one label-and-editor row for a field, adds it to editorsPanel and registers a saver
     * that turns the editor's content back into a typed value under the field's name. Returns the
     * editor, which the constructor ignores.
     */
    protected JComponent addPair(AprentisField f) 
    {
        AprentisFieldValue v = f.getValue();

        JPanel pair = new JPanel();
        pair.setLayout( new BorderLayout() );
        pair.setAlignmentX(LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        JLabel nameLabel = new JLabel(f.getName()+"  ");
        // The savers capture this plain name string rather than the field.
        String fieldName = f.getName().getName();

        JComponent editor;
        switch( v.getAprentisType() )
        {
            // Example: the text "3.5" is saved as numeric 3.5.
            case eDouble:
                JTextField value = new JTextField(20);
                value.setText(f.getStringValue());
                editor = value;

                // Text that does not parse as a double throws NumberFormatException to doSave.
                savers.add(() -> {
                    try {
                        arb.addField( fieldName, new AprentisNumeric(Double.parseDouble( value.getText() ) ) );
                    } catch (InvalidParameterSpecException e) {
                        log.log(Level.SEVERE, "", e);             
                    }
                } );           

                break;
            case eBoolean:
                // The cast relies on eBoolean values being AprentisBool; any other class would
                // throw ClassCastException here.
                JCheckBox b = new JCheckBox("",((AprentisBool)v).getValue());
                editor = b;
                savers.add(() -> {
                    try {
                        arb.addField( fieldName, new AprentisBool(b.isSelected()) );
                    } catch (InvalidParameterSpecException e) {
                        log.log(Level.SEVERE, "", e);             
                    }
                } );
                break;
            // Every other type is shown and sent back as text, wrapped in AprentisString.
            default:
                JTextField value2 = new JTextField(20);
                value2.setText(f.getStringValue());
                editor = value2;
                savers.add(() -> {
                    try {
                        arb.addField( fieldName, new AprentisString(value2.getText()) );
                    } catch (InvalidParameterSpecException e) {
                        log.log(Level.SEVERE, "", e);             
                    }
                } );
        }

        editor.setBackground(getBg());
        editor.setForeground(getFgHighlited());

        nameLabel.setBackground(getBg());
        nameLabel.setForeground(getFg());
        nameLabel.setFont(normalFont());

        pair.add(nameLabel, BorderLayout.WEST );
        pair.add(editor, BorderLayout.EAST );

        // Caps the row so BoxLayout does not stretch it to the window size.
        pair.setMaximumSize(new Dimension(500, 30) );

        editorsPanel.add(pair);

        return editor;
    }
}
