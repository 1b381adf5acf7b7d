/*
 * Clears the current map selection when Escape is pressed; other keys are ignored.
 */
package ru.dz.map_tracker.map;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ru.dz.map_tracker.GlobalState;

public class MapKeyListener extends KeyAdapter {

    @Override public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            GlobalState.getMf().deselectCurrentItem();
        }
    }
}
