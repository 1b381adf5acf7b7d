package ru.dz.map_tracker.info.pair;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Get/set and common properties for use in panels.
 */
public interface IInfoPair {
    String getName();
    void setName(String name);
    void setValue(String value);
    JComponent getOwner();
    JLabel getNameLabel();
}
