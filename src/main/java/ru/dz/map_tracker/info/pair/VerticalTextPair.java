/*
 * Puts a name label and a read-only 6-row, 40-column text area straight into the owner, one after
 * the other, without a panel of its own, so the owner's layout decides how they stack.
 */
package ru.dz.map_tracker.info.pair;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import ru.dz.map_tracker.ui.UiDefaults;

/**
 * One component for info panels.
 * Shows name above a text area with the value.
 *
 */
public class VerticalTextPair  implements IInfoPair , UiDefaults {

    final JLabel nameLabel;
    final JTextArea f;
    private final JComponent owner;

    public VerticalTextPair( JComponent owner, String name ) {
        this.owner = owner;

        nameLabel = new JLabel("?");
        f = new JTextArea(6, 40);
        f.setEditable(false);
        f.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        f.setBackground(getBg());
        f.setForeground(getFgHighlited());
        // Caps growth at 600x144 so a stretching layout cannot enlarge the text area beyond that.
        f.setMaximumSize(  new Dimension( 600, 144) );
        nameLabel.setBackground(getBg());
        nameLabel.setForeground(getFg());
        nameLabel.setFont(normalFont());

        nameLabel.setText(name);
        // Four lines of dashes stand as the value until the first setValue.
        f.setText("-\n-\n-\n-");

        owner.add(nameLabel);
        owner.add(f);
    }

    @Override
    public String getName() { return nameLabel.getText(); }

    @Override
    public void setName(String name) { nameLabel.setText(name); }

    @Override
    public void setValue(String value) { f.setText(value); }

    @Override
    public JComponent getOwner() {
        return owner;
    }

    @Override
    public JLabel getNameLabel() { return nameLabel; }

}
