/*
 * Shows one record read-only. The title joins the category's visible name and the main field's
 * text. Each field becomes a name/value label row, stacked vertically in the content pane. addPair
 * creates a row with a placeholder value and returns the value label, which the constructor then
 * fills with the field's text.
 */
package ru.dz.aprentis.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.aprentis.data.AprentisField;
import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.ref.AprentisRecordReference;
import ru.dz.aprentis.data.system.AprentisCategoryDescription;
import ru.dz.map_tracker.ui.UiDefaults;

public class AprentisRecordFrame extends JFrame implements UiDefaults 
{

    /**
     * Used only for the title, since this frame has no builder or editing.
     */
    private final AprentisCategoryDescription desc;

    /**
     * Create frame and show record
     * @param r
     * @throws java.io.IOException
     */
    public AprentisRecordFrame(AprentisRecord r) throws IOException
    {
        // Closing this window only disposes itself, like the edit frame.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        desc = r.getReference().getCategoryReference().getCategoryDescription();

        AprentisFieldName mfName = desc.getMainFieldName();
        AprentisField mf = r.getField(mfName);
        setTitle(desc.getVisibleName() + " " + mf.getStringValue());

        LayoutManager lay = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        getContentPane().setLayout(lay);

        JPanel p = (JPanel)getContentPane();
        p.setBorder(bgBorder(6) );


        // Rows follow the record's field order, and each "?" placeholder is replaced at once by
        // the field's text.
        r.forEachField(f-> addPair(f.getName() + "  ").setText(f.getStringValue()));

        pack();
        setVisible(true);
    }

    /**
     * Create frame and show record
     * @param ref
     * @throws java.io.IOException
     */
    public AprentisRecordFrame(AprentisRecordReference ref) throws IOException
    {
        this(new AprentisRecord(ref));
    }

    /**
     * The caller appends two spaces to the name to separate it from the value, and sets the text
     * of the returned value label itself.
     */
    protected JLabel addPair(String sname)
    {
        JPanel pair = new JPanel();
        pair.setLayout( new BorderLayout() );
        pair.setAlignmentX(LEFT_ALIGNMENT);
        pair.setBackground(getBg());

        JLabel name = new JLabel(sname);
        JLabel value = new JLabel("?");
        value.setBackground(getBg());
        value.setForeground(getFgHighlited());
        name.setBackground(getBg());
        name.setForeground(getFg());
        name.setFont(normalFont());

        pair.add(name, BorderLayout.WEST );
        pair.add(value, BorderLayout.EAST );

        // The same 500x30 cap as in the edit frame keeps rows from stretching.
        pair.setMaximumSize(new Dimension(500, 30) );

        getContentPane().add(pair);

        return value;
    }
}
