/*
 * Turns a HorInfoPair row into a checkbox row: the checkbox's own text becomes the pair name, the
 * plain name label is removed and the checkbox takes its west slot.
 */
package ru.dz.map_tracker.info.pair;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CheckBoxInfoPair  extends HorInfoPair {

    private final JCheckBox checkBox;

    /**
     * Will use JCheckBox text as name!
     *
     * @param checkBox
     */
    public CheckBoxInfoPair(JComponent owner, JCheckBox checkBox) {
        super(owner, checkBox.getText());
        this.checkBox = checkBox;
        checkBox.setBackground(getBg());
        checkBox.setForeground(getFg());
        checkBox.setFont(normalFont());
        remove( getNameLabel() );
        add( checkBox, BorderLayout.WEST );
    }

    @Override
    public void setName(String name) {
        // Keeps the stored name, the removed name label and the checkbox text in step.
        super.setName( name );
        checkBox.setText( name );
    }
}
