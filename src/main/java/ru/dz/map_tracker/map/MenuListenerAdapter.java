/*
 * Empty deselect and cancel handlers, so subclasses need only implement menuSelected.
 */
package ru.dz.map_tracker.map;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

abstract class MenuListenerAdapter implements MenuListener {
    @Override
    public void menuDeselected(MenuEvent e) {

    }

    @Override
    public void menuCanceled(MenuEvent e) {

    }
}
