/*
 * Builds the Swing layouts that config dialog widgets use: label panels, field styling, and
 * label-plus-field rows, each wrapped in a Box. Implementers get every method as a default and
 * supply fonts, colours, heights and the tab panel through UiDefaults methods such as
 * defaultMenuFont(), getTextFieldHeight() and tabUi(). Row builders either return the Box for the
 * caller to place or add it to a given owner themselves. Container builders add a panel to the
 * owner and return an inner Box into which further rows go. Most rows use GridBagLayout with one
 * GridBagConstraints object reused across cells, so each add inherits any setting not reset before
 * it.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.HorizontalLayout;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Configuration widgets default UI appearance
 *
 */
public interface IConfigUiDefaults extends UiDefaults {

    /**
     * Floor for a label panel's minimum width: makeLabelPanel takes Math.max(w, LABEL_MIN_W), so w
     * = 0 gives 30 and w = 50 gives 50.
     */
    public static final int LABEL_MIN_W = 30;
    public static final int DB_LABEL_W = 30;
    /**
     * Column count for the text field built by the two-argument makeHorizontalTextField, which
     * also passes it on as the label width.
     */
    public static final int HALF_TEXTFIELD_WIDTH = 17;

    /**
     * @param name the label
     * @param w minimum width
     * @param componentName name of the created panel
     * @return JPanel containing name JLabel
     */
    default public JPanel makeLabelPanel( String name, int w, String componentName ) {
        // The label gets the menu font and sits alone in a HorizontalLayout panel named
        // componentName. The panel's minimum size is at least LABEL_MIN_W wide and
        // getTextFieldHeight() tall, so the label row matches the height of the field beside it.
        JLabel l = new JLabel(name);
        l.setFont(defaultMenuFont());
        JPanel p1 = new JPanel();
        p1.setName(componentName);

        p1.setLayout(new HorizontalLayout());
        // Outside the custom look the label takes the panel's background, so it matches the panel
        // it sits on.
        if( !GlobalState.get().isCustomLook() )
            l.setBackground(p1.getBackground());
        p1.setMinimumSize(new Dimension(Math.max(w, LABEL_MIN_W), getTextFieldHeight()));
          p1.add(l);

          // Label and panel are both left-aligned (alignmentX 0) so they line up along the left
          // edge inside BoxLayout containers.
          l.setAlignmentX(0.0f);
          p1.setAlignmentX(0.0f);
        return p1;
    }

    /**
     * Same as the three-argument version except that the panel is always named "LabelPanel".
     */
    default public JPanel makeLabelPanel( String name, int w ) {
        JLabel l = new JLabel(name);
        l.setFont(defaultMenuFont());
        JPanel p1= new JPanel();
        p1.setName("LabelPanel");

        p1.setLayout(new HorizontalLayout());
        if( !GlobalState.get().isCustomLook() )
            l.setBackground(p1.getBackground());
        p1.setMinimumSize(new Dimension(Math.max(w, LABEL_MIN_W), getTextFieldHeight()));
          p1.add(l);

          l.setAlignmentX(0.0f);
          p1.setAlignmentX(0.0f);
        return  p1;
    }

    /**
     * Uses width 0, which the LABEL_MIN_W floor raises to 30.
     */
    default public JPanel makeLabelPanel( String name ) {
        return makeLabelPanel(name, 0);
    }

    /**
     * Styles an input field with the menu font and text colours, and fixes its preferred and
     * minimum width at 400 pixels with the standard text-field height.
     */
    default public void setFieldUiParameters(JComponent f) {
        UiState.get();

        f.setFont(defaultMenuFont());
        f.setBackground( getBgText());
        f.setForeground(getFgText());
        f.setPreferredSize(new Dimension(400,getTextFieldHeight()));
        f.setMinimumSize(new Dimension(400,getTextFieldHeight()));
    }

    /**
     * Variant for fields of a given height: preferred width 400, maximum width 800, and no minimum
     * size set here.
     */
    default public void setFieldUiParameters(JComponent f, int height) {
        f.setFont(defaultMenuFont());
        f.setBackground( getBgText() );
        f.setForeground( getFgText() );
        f.setMaximumSize(new Dimension(800,height));
        f.setPreferredSize(new Dimension(400,height));
    }

    /**
     * Variant that pins both minimum and preferred size to width by height; for example, 120 by 24
     * keeps the field from shrinking below 120 pixels wide.
     */
    default public void setFieldUiParameters(JComponent f, int width, int height) {
        f.setFont(defaultMenuFont());
        f.setBackground( getBgText() );
        f.setForeground( getFgText() );
        f.setMinimumSize(new Dimension(width,height));
        f.setPreferredSize(new Dimension(width,height));
    }



    /**
     * Builds a one-row GridBagLayout panel with the label in column 0 and the field in column 1,
     * wraps it in a vertical Box and returns the Box for the caller to add.
     */
    default public Box makeHorizontalBox(JComponent field, String name, int width) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        // Only the label column gets weightx 0.5, so spare row width goes to the label column and
        // the field keeps its preferred width. The 20-pixel right inset separates the label from
        // the field.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 5, 20);
        JLabel l = new JLabel(name);
        l.setFont(defaultMenuFont());
        l.setBackground( panel.getBackground());
        panel.add(l, constraints);

        // weightx and insets are reset before adding the field because the constraints object
        // still holds the label's settings. GridBagLayout copies the constraints on each add, so
        // changing them afterwards does not affect the label.
        constraints.weightx = 0.0;
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 0, 5, 5);
        panel.add(field, constraints);
        box.add(panel);
        return box;
    }

    /**
     * Like the three-argument version, but the label comes from makeLabelPanel with the given
     * minimum width, the panel is named only when componentName is non-null, and the bottom insets
     * are 0.
     */
    default public Box makeHorizontalBox(JComponent field, String name, int width, String componentName) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        if( componentName != null )
            panel.setName(componentName);
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 0, 20);
        // The label panel also receives componentName, so the label panel and the row panel share
        // one name.
        panel.add(makeLabelPanel(name,width,componentName), constraints);

        constraints.weightx = 0.0;
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 0, 0, 5);
        panel.add(field, constraints);
        box.add(panel);
        return box;
    }


    /**
     * Row of a label plus two fields in columns 0 to 2. An empty name leaves column 0 without a
     * component; a null name throws NullPointerException from isEmpty().
     */
    default public Box makeHorizontalBox(JComponent field, JComponent field2, String name, int width) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 0, 20);
        if( !name.isEmpty() )
            panel.add(makeLabelPanel(name, width), constraints);

        // field keeps the 0.5 weightx set for the label, so field and the label column share spare
        // width, while field2 at weightx 0 keeps its preferred width.
        constraints.gridx = 1;
        constraints.insets = new Insets(0, 0, 0, 20);
        panel.add(field, constraints);

        constraints.weightx = 0.0;
        constraints.gridx = 2;
        constraints.insets = new Insets(0, 0, 0, 5);
        panel.add(field2, constraints);

        box.add(panel);
        return box;
    }



    /**
     * Row of a label plus up to three fields in columns 0 to 3. The label test uses
     * Objects.equals, so a null name counts as non-empty and still gets a label panel, unlike in
     * the two-field version.
     */
    default public Box makeHorizontalBox(JComponent field, JComponent field2, JComponent field3, String name, int width) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.gridy = 0;
        if( ! Objects.equals(name,"") ) {
            constraints.weightx = 0.5;
            constraints.gridx = 0;
            constraints.insets = new Insets(0, 0, 1, 0);
            panel.add(makeLabelPanel(name, width), constraints);
        }

        // weightx is set again here because an empty name skips the label branch, and the value
        // would otherwise still be the default 0. The first two fields share spare width; the
        // third column gets none.
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        constraints.insets = new Insets(0, 0, 1, 5);
        panel.add(field, constraints);

        constraints.gridx = 2;
        constraints.insets = new Insets(0, 0, 1, 5);
        panel.add(field2, constraints);

        constraints.weightx = 0.0;
        constraints.gridx = 3;
        constraints.insets = new Insets(0, 0, 1, 0);
        if( field3 == null ) {
            // Empty placeholder in place of the missing third field
            JPanel strut = new JPanel();
            // The placeholder takes the row panel's background so it does not show as a patch of
            // another colour.
            strut.setBackground( panel.getBackground() );
            panel.add(strut, constraints);
        }
        else
            panel.add(field3, constraints);

        box.add(panel);
        return box;
    }

    /**
     * Two-row layout: the label spans both columns on row 0, and the two fields sit side by side
     * on row 1. The whole thing is wrapped in a returned vertical Box. An empty name omits the
     * label, and a null name throws NullPointerException.
     */
    default public Box makeVerticalBox(JComponent field, JComponent field2, String name, int width) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(5, 5, 0, 5);
        if( !name.isEmpty() ) {
            JLabel l = new JLabel(name);
            l.setBackground( panel.getBackground() );
            panel.add(l, constraints);
        }

        // gridwidth drops back to 1 here; otherwise field would inherit the label's span of two
        // columns.
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 5, 0, 20);
        panel.add(field, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 0, 0, 5);
        panel.add(field2, constraints);

        box.add(panel);
        return box;
    }

    /**
     * Lines up the label panel and the three fields left to right in a horizontal Box, separated
     * by defaultLabelToFieldSpacer() components, with no GridBagLayout involved.
     */
    default public Box makeVerticalBox(JComponent field, JComponent field2, JComponent field3, String name, int width) {

        Box box = Box.createHorizontalBox();
        box.setBorder(BorderFactory.createEmptyBorder());

        // Left alignment on the fields and the box keeps them flush with other left-aligned rows
        // when the Box sits in a vertical BoxLayout.
        field.setAlignmentX(0);
        field2.setAlignmentX(0);
        box.add(makeLabelPanel(name, width));
        box.add(defaultLabelToFieldSpacer());
        box.add(field);
        box.add(defaultLabelToFieldSpacer());
        box.add(field2);
        box.add(defaultLabelToFieldSpacer());
        box.add(field3);

        box.setAlignmentX(0);
        return box;
    }


    /**
     * Wraps a single component in a left-aligned horizontal Box and adds it straight to owner;
     * nothing is returned.
     */
    default public void makeVerticalBox(JComponent owner, JComponent component) {
        Box box = Box.createHorizontalBox();
        box.setBorder(BorderFactory.createEmptyBorder());

        component.setAlignmentX(0);
        box.add(component);
        box.setAlignmentX(0);
        owner.add(box);
    }


    /**
     * Puts the label on row 0 above the field on row 1, both stretched across the single column.
     * The panel is named only when componentName is non-null.
     */
    default public Box makeVerticalBox(JComponent field, String name, int width, String componentName) {

        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        if( componentName != null )
            panel.setName(componentName);

        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 0, 5);
        JLabel l = new JLabel(name);
        l.setBackground( panel.getBackground() );
        panel.add(l, constraints);

        constraints.gridy = 1;
        constraints.insets = new Insets(0, 5, 0, 5);
        panel.add(field, constraints);

        box.add(panel);
        return box;
    }

    /**
     * Creates a text field of width1 columns, adds its labelled row to owner, and returns the
     * field so the caller can read and set its text.
     */
    default public JTextField makeHorizontalTextField( JPanel owner, String name, int width1, int width2) {
        JTextField f = new JTextField(width1);
        owner.add(makeHorizontalBox(f, name, width2));
        return f;
    }

    /**
     * Same, with HALF_TEXTFIELD_WIDTH (17) columns.
     */
    default public JTextField makeHorizontalTextField( JPanel owner, String name ) {
        JTextField f = new JTextField(HALF_TEXTFIELD_WIDTH);
        owner.add(makeHorizontalBox(f, name, HALF_TEXTFIELD_WIDTH));
        return f;
    }

    /**
     * Adds a tabUi() panel with GridLayout(0, 1) to owner and returns the vertical Box inside it,
     * so rows added to that Box end up inside owner. GridLayout(0, 1) gives one column with one
     * row per child, so the single Box fills the panel.
     */
    default public Box makeVerticalBox( JPanel owner ) {
        JPanel objPanel = tabUi();
        objPanel.setAlignmentX(0.0f);
        objPanel.setLayout( new GridLayout(0, 1 ) );
        objPanel.setName("ChildPanel");

        Box cpBox = Box.createVerticalBox(); // box in panel to have boxes in it

        cpBox.setAlignmentX(0.0f);
        objPanel.add(cpBox);

        owner.add(objPanel);
        return cpBox;
    }

    /**
     * Same structure as the one-argument makeVerticalBox, but the inner Box carries a titled
     * border showing name in filePanelFont(). The outer empty border adds 5 pixels on the top,
     * left and right around the title frame.
     */
    default public Box makeNamedVerticalBox( JPanel owner, String name ) {
        JPanel objPanel = tabUi();
        objPanel.setAlignmentX(0.0f);
        objPanel.setLayout( new GridLayout(0, 1 ) );
        objPanel.setName("ChildPanel");

        Box cpBox = Box.createVerticalBox(); // box in a panel to have boxes in it

        cpBox.setAlignmentX(0.0f);
        TitledBorder topBorder = BorderFactory.createTitledBorder(name);
        topBorder.setTitleFont(filePanelFont());
        topBorder.setTitlePosition(TitledBorder.TOP);
        cpBox.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5,5,0,5), topBorder));
        objPanel.add(cpBox);
        owner.add(objPanel);
        return cpBox;
    }
    /**
     * Titled variant where the outer panel is named componentName instead of "ChildPanel"; when
     * componentName is null, it keeps whatever name tabUi() gave it.
     */
    default public Box makeNamedVerticalBox( JPanel owner, String name, String componentName) {
        JPanel objPanel = tabUi();
        objPanel.setAlignmentX(0.0f);
        objPanel.setLayout( new GridLayout(0, 1 ) );
        if( componentName != null )
            objPanel.setName(componentName);

        Box cpBox = Box.createVerticalBox(); // box in a panel to have boxes in it

        cpBox.setAlignmentX(0.0f);
        TitledBorder topBorder = BorderFactory.createTitledBorder(name);
        topBorder.setTitleFont(filePanelFont());
        topBorder.setTitlePosition(TitledBorder.TOP);
        cpBox.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5,5,0,5), topBorder));
        objPanel.add(cpBox);
        owner.add(objPanel);
        return cpBox;
    }

    /**
     * Titled variant for owners with a constraint-based layout such as GridBagLayout: the outer
     * panel is added to owner with the given constraints.
     */
    default public Box makeNamedVerticalBox( JPanel owner, String name, GridBagConstraints constraints) {
        JPanel objPanel = tabUi();
        objPanel.setAlignmentX(0.0f);
        objPanel.setLayout( new GridLayout(0, 1 ) );
        objPanel.setName("ChildPanel");

        Box cpBox = Box.createVerticalBox(); // box in a panel to have boxes in it

        cpBox.setAlignmentX(0.0f);
        TitledBorder topBorder = BorderFactory.createTitledBorder(name);
        topBorder.setTitleFont(filePanelFont());
        topBorder.setTitlePosition(TitledBorder.TOP);
        cpBox.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5,5,0,5), topBorder));
        objPanel.add(cpBox);
        owner.add(objPanel,constraints);
        return cpBox;
    }

    /**
     * Titled container whose inner Box runs horizontally, so components added to it sit side by
     * side. The empty border puts 10 pixels above the title frame and none on the sides.
     */
    default public Box makeNamedHorizontalBox( JPanel owner, String name ) {
        JPanel objPanel = tabUi();
        objPanel.setAlignmentX(0.0f);
        objPanel.setLayout( new GridLayout(0, 1 ) );
        objPanel.setName("ChildPanel");

        Box cpBox = Box.createHorizontalBox(); // box in a panel to have boxes in it

        cpBox.setAlignmentX(0.0f);
        TitledBorder topBorder = BorderFactory.createTitledBorder(name);
        topBorder.setTitleFont(filePanelFont());
        topBorder.setTitlePosition(TitledBorder.TOP);
        cpBox.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10,0,0,0), topBorder));
        objPanel.add(cpBox);
        owner.add(objPanel);
        return cpBox;
    }

    /**
     * Sets the tooltip on the edit component itself, then builds the labelled row through the
     * three-argument overload.
     */
    default public void makeVerticalBox( JComponent owner, JComponent editComponent, String name, String toolTip )
    {
        editComponent.setToolTipText(toolTip);
        makeVerticalBox(owner, editComponent, name);
    }

    /**
     * Puts the label on row 0 above editComponent on row 1 in a "WhitePanel". The wrapping Box is
     * added straight to owner rather than returned.
     */
    default public void makeVerticalBox( JComponent owner, JComponent editComponent, String name )
    {
        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 0, 5);
        JLabel l = new JLabel(name);
        l.setBackground( panel.getBackground() );
        panel.add(l, constraints);

        constraints.gridy = 1;
        constraints.insets = new Insets(0, 5, 0, 5);
        panel.add(editComponent, constraints);

        box.add(panel);
        owner.add(box);
    }

    /**
     * Text field of the given column count, with its label above it and a tooltip, added to owner;
     * the field is returned.
     */
    default public JTextField makeVerticalTextField( JPanel owner, String name, String toolTip, int width)
    {
        JTextField f = new JTextField(width);
        makeVerticalBox(owner, f, name, toolTip);
        return f;
    }

    /**
     * Same, with 40 columns.
     */
    default public JTextField makeVerticalTextField( JComponent owner, String name, String toolTip ) {
        JTextField f = new JTextField(40);
        makeVerticalBox(owner, f, name, toolTip);
        return f;
    }

    /**
     * Label spanning two columns on row 0, with editA and editB side by side on row 1. Both fields
     * have weightx 0.5, so they split spare width evenly. The Box is added to owner.
     */
    default void makePairEditBox( JComponent owner,
                                         JComponent editA,
                                         JComponent editB,
                                         String name )
    {
        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(5, 5, 0, 5);
        JLabel l = new JLabel(name);
        l.setBackground( panel.getBackground() );
        panel.add(l, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 5, 0, 20);
        panel.add(editA, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 0, 0, 5);
        panel.add(editB, constraints);

        box.add(panel);
        owner.add(box);
    }


    /**
     * Puts editA and editB side by side on one row with no label, equal weightx and a 20-pixel gap
     * between them. The Box is added to owner.
     */
    default void makeHorizontalPairEditBox(JComponent owner, JComponent editA, JComponent editB )
    {
        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(5, 5, 0, 20);
        panel.add(editA, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 0, 0, 5);
        panel.add(editB, constraints);

        box.add(panel);
        owner.add(box);
    }

    /**
     * Label spanning all three columns on row 0, then editA, editB and editC on row 1.
     */
    default void makeTripleEditBox( JComponent owner,
                                         JComponent editA,
                                         JComponent editB,
                                         JComponent editC,
                                         String name )
    {
        Box box = Box.createVerticalBox();
        JPanel panel = new JPanel();
        panel.setName("WhitePanel");
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        constraints.insets = new Insets(5, 5, 0, 5);
        JLabel l = new JLabel(name);
        l.setBackground( panel.getBackground() );
        panel.add(l, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 5, 0, 20);
        panel.add(editA, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 0, 0, 20);
        panel.add(editB, constraints);

        constraints.gridx = 2;
        constraints.gridy = 1;
        // editC gets weightx 0, so spare width is split between editA and editB while editC keeps
        // its preferred width.
        constraints.weightx = 0.0;
        constraints.insets = new Insets(0, 0, 0, 5);
        panel.add(editC, constraints);

        box.add(panel);
        owner.add(box);
    }

}
