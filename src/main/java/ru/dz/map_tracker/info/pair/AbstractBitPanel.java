/*
 * Shows an integer's bits as a grid of icon labels: fillPanel builds one fixed-size label per bit
 * under a heading and adds the block to the target component, then setValue or setBitValue switch
 * each label's text, colour and icon between off and on forms. Subclasses supply the text through
 * getBitName and must call fillPanel themselves once the fields getBitName reads are set. setValue
 * and setBitValue need fillPanel to have run, since it creates the label array.
 */
package ru.dz.map_tracker.info.pair;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;

public abstract class AbstractBitPanel implements IConfigUiDefaults{
    protected static final int N_BITS_PER_LINE = 8;
    private static final Icon iconOff = UiHelpers.getIcon("icons8-active-state-16.png");
    private static final Icon iconOn = UiHelpers.getIcon("icons8-final-state-16.png");

    private Box vBox;
    private JLabel[] labels;

    private final int size;
    private final String name;
    private final JComponent tab;
    private final int nBitsPerLine;

    public AbstractBitPanel(int size, String name, JComponent tab, int nBitsPerLine) {
        this.size = size;
        this.name = name;
        this.tab = tab;
        this.nBitsPerLine = nBitsPerLine;
    }

    protected void fillPanel() {
        labels = new JLabel[size];

        vBox = Box.createVerticalBox();
        vBox.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        final JLabel lName = new JLabel(name);
        lName.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        lName.setForeground(getFg());
        lName.setBackground(getBg());
        vBox.add(lName);

        // Lay the bits out in rows of at most nBitsPerLine labels
        int sizeLeft = size;
        int nBit = 0;
        while (sizeLeft > 0) {
            Box hBox = Box.createHorizontalBox();
            hBox.setAlignmentX(JLabel.LEFT_ALIGNMENT);

            vBox.add(hBox);

            // Example: 10 bits with 8 per line give a row of 8 and then a row of 2; a size of 0
            // gives the heading only.
            int nHor = Math.min(nBitsPerLine, sizeLeft );
            sizeLeft -= nHor;
            while (nHor-- > 0) {

                final JLabel l = new JLabel();
                l.setAlignmentX(JLabel.LEFT_ALIGNMENT);
                l.setForeground(getFg());
                l.setBackground(getBg());

                // Setting preferred, minimum and maximum size to 180x20 stops the box layout from
                // resizing labels, so rows line up in columns.
                final Dimension sz = new Dimension(180, 20);
                l.setPreferredSize(sz);
                l.setMinimumSize(sz);
                l.setMaximumSize(sz);

                labels[nBit] = l;
                l.setText(getBitName(nBit, false));
                l.setIcon(iconOff);

                hBox.add(l);
                hBox.add(Box.createHorizontalStrut(4));

                nBit++;
            }
        }

        vBox.add(defaultVerticalStrut());

        tab.add(vBox);
    }

    protected abstract String getBitName(int nBit, boolean value);

    /**
     * Bit i of value drives label i, e.g. 5 (binary 101) turns on labels 0 and 2; with more than
     * 32 labels Java reduces the shift count modulo 32, so label 32 follows bit 0.
     */
    public void setValue(int value) {
        for (int i = 0; i < labels.length; i++) {
            boolean bitValue = (value & (1 << i)) != 0;
            setBitValue(i, bitValue);
        }
    }

    protected void setBitValue(int i, boolean bitValue) {
        final JLabel l = labels[i];
        l.setText(getBitName(i, bitValue));
        l.setForeground(bitValue ? getFgHighlited() : getFg());
        l.setIcon(bitValue ? iconOn : iconOff);
        l.setToolTipText(getBitName(i, bitValue));
    }

}
