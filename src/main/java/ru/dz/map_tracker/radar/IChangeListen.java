/*
 * Lets an object register and unregister java.beans property change listeners for its changes.
 */
package ru.dz.map_tracker.radar;

import java.beans.PropertyChangeListener;

public interface IChangeListen {

    void addChangeListener(PropertyChangeListener listener);
    void removeChangeListener(PropertyChangeListener listener);

}
