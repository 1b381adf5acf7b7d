/*
 * Edits a TargetFilter that limits targets by latitude, longitude and height, each limit with its
 * own on/off checkbox and a from/to pair of text fields. fillControls copies the filter's current
 * values into the fields and lays out one row per limit. setEnabledStates keeps each pair of
 * fields enabled only while its checkbox is ticked. doOperation parses every field and writes the
 * bounds and the three flags back to the same filter object, but only if all six values parse.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.VerticalLayout;

import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.ui.AbstractMsgDialog;
import ru.dz.map_tracker.ui.widgets.config.IConfigItem;

public class TargetFilterMsgDialog extends AbstractMsgDialog implements IConfigItem {
    private final static Logger log = Logger.getLogger( TargetFilterMsgDialog.class.getName() );

    // -----------------------------------------------------------------------------------------------------------------
    private JTextField bLatFrom = new JTextField( 17 );
    private JTextField bLatTo = new JTextField( 17 );
    private JCheckBox bLatActive = new JCheckBox();
    private JTextField bLonFrom = new JTextField( 17 );
    private JTextField bLonTo = new JTextField( 17 );
    private JCheckBox bLonActive = new JCheckBox();
    private JTextField bHeightFrom = new JTextField( 17 );
    private JTextField bHeightTo = new JTextField( 17 );
    private JCheckBox bHeightActive = new JCheckBox();
    /**
     * Filter passed in by the caller and changed in place by doOperation.
     */
    private final TargetFilter filter;

    public TargetFilterMsgDialog( Frame frame, TargetFilter filter ) {
        super(frame, "Фильтрация целей");
        this.filter = filter;

        // fillControls reads this filter's values, so the filter is stored before fill() is
        // called.
        fill();

        // Sets a minimum size of 700 by 336 pixels, then shows the dialog as the last step of
        // construction.
        setMinimumSize( new Dimension( 700, 336 ) );
        setVisible(true);
    }

    @Override
    public String getHelpFileName() {
        return "TargetFilterDialog.html";
    }


    // -----------------------------------------------------------------------------------------------------------------
    @Override
    protected void fillControls(JPanel messagePanel) {
        messagePanel.setName("TabPanel");

        // Main Panel
        JPanel digitalPanel;
        digitalPanel = new JPanel(new VerticalLayout());
        digitalPanel.setName("ChildPanel");

        addVerticalSpacer(digitalPanel);

        setFieldUiParameters(bLatFrom);
        setFieldUiParameters(bLonFrom);
        setFieldUiParameters(bLatTo);
        setFieldUiParameters(bLonTo);
        setFieldUiParameters(bHeightFrom);
        setFieldUiParameters(bHeightTo);

        // Latitude and longitude are shown as Java's default double text. For example, 55.75
        // appears as "55.75" and parses back unchanged in doOperation.
        bLatFrom.setText( ""+filter.getLatFrom());
        bLonFrom.setText( ""+filter.getLonFrom());
        bLatTo.setText( ""+filter.getLatTo());
        bLonTo.setText( ""+filter.getLonTo());
        // Heights are cast to int before display, dropping any fraction. A stored 150.7 is shown
        // as 150, and saving writes 150 back.
        bHeightFrom.setText( ""+(int)filter.getHeightFrom());
        bHeightTo.setText( ""+(int)filter.getHeightTo());

        // setSelected does not fire action events, so the listeners added below are not triggered
        // by this initial state. setEnabledStates is called explicitly at the end instead.
        bLatActive.setSelected(filter.haveLatLimit());
        bLonActive.setSelected(filter.haveLonLimit());
        bHeightActive.setSelected(filter.haveHeightLimit());

        bLatActive.addActionListener( e -> setEnabledStates() );
        bLonActive.addActionListener( e -> setEnabledStates() );
        bHeightActive.addActionListener( e -> setEnabledStates() );

        // lat
        Box suBox;
        // Each row is a horizontal box holding the checkbox, "От" (from), the from field, "до"
        // (to) and the to field. The 10-pixel side border matches the row's label, and left
        // alignment keeps the label and box aligned in the vertical layout.
        suBox = Box.createHorizontalBox();
        suBox.setAlignmentX(Box.LEFT_ALIGNMENT);
        suBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        suBox.add(bLatActive);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("От"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bLatFrom);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("до"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bLatTo);

        JLabel bLatLabel = new JLabel("Широта");
        bLatLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        digitalPanel.add(bLatLabel);
        digitalPanel.add(suBox);

        addVerticalSpacer(digitalPanel);

        // lon
        suBox = Box.createHorizontalBox();
        suBox.setAlignmentX(Box.LEFT_ALIGNMENT);
        suBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        suBox.add(bLonActive);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("От"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bLonFrom);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("до"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bLonTo);

        JLabel bLonLabel = new JLabel("Долгота");
        bLonLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        digitalPanel.add(bLonLabel);
        digitalPanel.add(suBox);

        addVerticalSpacer(digitalPanel);

        // height
        suBox = Box.createHorizontalBox();
        suBox.setAlignmentX(Box.LEFT_ALIGNMENT);
        suBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        suBox.add(bHeightActive);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("От"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bHeightFrom);
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(new JLabel("до"));
        suBox.add(defaultLabelToFieldSpacer());
        suBox.add(bHeightTo);

        JLabel bHeightLabel = new JLabel("Высота над уровнем моря, м");
        bHeightLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        digitalPanel.add(bHeightLabel);
        digitalPanel.add(suBox);

        addVerticalSpacer(digitalPanel);

        messagePanel.add( digitalPanel );

        // Sets the fields' initial enabled state from the checkbox values loaded above.
        setEnabledStates();
    }

    @Override
    protected String getOperationName() {
        // Name of this dialog's operation, "Сохранить" (Save).
        return "Сохранить";
    }

    private void setEnabledStates()
    {
        // Each checkbox controls both fields of its own limit. This runs on every checkbox toggle
        // and once after the controls are built.
        bLatFrom.setEnabled(bLatActive.isSelected());
        bLatTo.setEnabled(bLatActive.isSelected());
        bLonFrom.setEnabled(bLonActive.isSelected());
        bLonTo.setEnabled(bLonActive.isSelected());
        bHeightFrom.setEnabled(bHeightActive.isSelected());
        bHeightTo.setEnabled(bHeightActive.isSelected());
    }

    @Override
    protected boolean doOperation() {
        double lonFrom;
        double latFrom;
        double lonTo;
        double latTo;

        // All four coordinate fields are parsed whether or not their limit is ticked, so a
        // disabled row must still hold a valid number. Double.parseDouble accepts forms such as
        // 55.75, -3 or 1e1.
        try {
            lonFrom = Double.parseDouble( bLonFrom.getText() );
            latFrom = Double.parseDouble( bLatFrom.getText() );
            lonTo = Double.parseDouble( bLonTo.getText() );
            latTo = Double.parseDouble( bLatTo.getText() );
        } catch( NumberFormatException e ) {
            setMessage("Неверные значения широты или долготы");
            return false;
        }

        int heightFrom;
        int heightTo;
        try {
            // Heights must be whole numbers. Integer.parseInt rejects "150.5" or a value with
            // surrounding spaces, which produces the height error message.
            heightFrom = Integer.parseInt( bHeightFrom.getText() );
            heightTo = Integer.parseInt( bHeightTo.getText() );
        } catch( NumberFormatException e ) {
            setMessage("Неверные значения высоты");
            return false;
        }

        // The filter is changed only here, after every parse has succeeded, so a failed save
        // leaves it untouched. Bounds are written first, then the enable flags from the
        // checkboxes.
        filter.setLatFilter( latFrom, latTo );
        filter.setLonFilter( lonFrom, lonTo );
        filter.setHeightFilter( heightFrom, heightTo );
        filter.enableLatLimit( bLatActive.isSelected() );
        filter.enableLonLimit( bLonActive.isSelected() );
        filter.enableHeightLimit( bHeightActive.isSelected() );

        return true;
    }



}
