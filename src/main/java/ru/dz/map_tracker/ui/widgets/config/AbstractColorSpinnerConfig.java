/*
 * Two-row config block: a title with an enable checkbox, then a read-only colour swatch with a
 * chooser button and a number spinner from 0 to a given maximum. The swatch's background holds the
 * picked colour and the spinner holds the number. This class has no consumer or acceptor, so the
 * values are read from its package-visible fields. Ticking the checkbox re-evaluates which
 * controls are enabled.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public abstract class AbstractColorSpinnerConfig implements IConfigItem {
    JCheckBox activate = new JCheckBox("Включить");
    JTextField colorField = new JTextField("  ");
    JButton ccButton = new JButton("Изменить цвет");
    JSpinner spinner = new JSpinner();

    public AbstractColorSpinnerConfig(JComponent tab, String title, String paramName, int maximum, final boolean editable) {
        Box titleBox = Box.createHorizontalBox();
        titleBox.setAlignmentX(Component.RIGHT_ALIGNMENT);
        titleBox.add(defaultLabelToFieldSpacer());
        titleBox.add(new Label(title));
        titleBox.add(Box.createHorizontalGlue());
        titleBox.add(activate);
        // Re-runs enableControls with the editable flag captured at construction.
        activate.addActionListener(e -> enableControls(editable));
        tab.add(titleBox);

        Box colorBox = Box.createHorizontalBox();
        colorBox.setAlignmentX(Component.RIGHT_ALIGNMENT);
        colorBox.add(defaultLabelToFieldSpacer());
        colorField.setFocusable(false);
        addColorBlock(tab, colorField, colorBox);
        colorBox.add(Box.createHorizontalGlue());
        addSpinnerBlock(spinner, paramName, maximum, colorBox, tab.getBackground());
        tab.add(colorBox);
    }

    /**
     * The checkbox follows editable alone; the colour button and spinner also need the checkbox
     * ticked.
     */
    protected void enableControls(boolean editable) {
        activate.setEnabled(editable);
        ccButton.setEnabled(editable && activate.isSelected());
        spinner.setEnabled(editable && activate.isSelected());
    }

    private void addSpinnerBlock(JSpinner spinner, String paramName, int maximum, Box horizontalBox, Color background) {
        final JLabel label = new JLabel(paramName);
        horizontalBox.add(label);
        horizontalBox.add(defaultLabelToFieldSpacer());

        // Starts at 0 with step 1; the maximum is inclusive.
        spinner.setModel(new SpinnerNumberModel(0, 0, maximum, 1));
        spinner.setMaximumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setMinimumSize(new Dimension(90, getTextFieldHeight()));
        spinner.setPreferredSize(new Dimension(90, getTextFieldHeight()));
        // Child index 2 is taken as the spinner's NumberEditor, which relies on the look and feel
        // placing the two arrow buttons first; its background is matched to the tab and its border
        // removed.
        spinner.getComponent(2).setBackground(background);
        ((JSpinner.NumberEditor) spinner.getComponent(2)).setBorder(BorderFactory.createEmptyBorder());

        // Styles the editor's text field, the NumberEditor's first child.
        setFieldUiParameters((JComponent) ((JComponent) spinner.getComponent(2)).getComponent(0));

        horizontalBox.add(spinner);
    }

    private void addColorBlock(Component tab, JTextField colorField, Box horizontalBox) {
        colorField.setEditable(false);
        colorField.setMaximumSize(new Dimension(150, getTextFieldHeight()));
        horizontalBox.add(colorField);
        horizontalBox.add(defaultLabelToFieldSpacer());
        horizontalBox.add(ccButton);

        ccButton.addActionListener(event -> {
            // The chooser starts from the swatch's current colour; cancelling (null) leaves it
            // unchanged.
            final Color d = JColorChooser.showDialog(tab, "Выбрать ", colorField.getBackground(), false);
            if (d == null) {
                return;
            }
            colorField.setBackground(d);
        });

    }

    /**
     * Sets values only; enableControls is not called, so control enablement does not follow the
     * new checkbox state.
     */
    public void setComponentValues(Color color, int spinnerValue, boolean enable) {
        activate.setSelected(enable);
        colorField.setBackground(color);
        spinner.setValue(spinnerValue);
    }

    public void setComponentValues(Color color, boolean enable) {
        // Splits alpha out: new Color(getRGB()) gives an opaque colour and the spinner gets 255
        // minus alpha, e.g. alpha 200 gives 55 and a fully opaque colour gives 0.
        setComponentValues(new Color(color.getRGB()), 255 - color.getAlpha(), enable);
    }
}
