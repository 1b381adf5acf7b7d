/*
 * Handles mouse presses on the map by acting on the waypoint nearest the pointer, with only the
 * left button having any effect.
 */
package ru.dz.map_tracker.map;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.ui.windows.SingleTargetMapWindow;

public class MapClickWaypointListener extends MouseAdapter {

    @Override public void mousePressed(MouseEvent evt) {
        boolean left = SwingUtilities.isLeftMouseButton(evt);
        boolean singleClick = evt.getClickCount() == 1;
        // A double click arrives as a press with count 1 and then one with count 2, so its first
        // press already performs the single-click action.
        boolean doubleClick = evt.getClickCount() == 2;

            Point pixelCoordinates = new Point(evt.getX(), evt.getY());
            AbstractWaypoint nearest = GlobalState.getMf().getNearest(pixelCoordinates);
            if (nearest != null) {
                if( left ) {

                    if( nearest instanceof RadarTargetWaypoint rw ) {
                        if (singleClick) {
                            // Modifiers are checked in order: Ctrl marks a non-critical target for
                            // attention, Alt clears that mark, Shift hides it from the selected
                            // list, and a plain click selects it.
                            if (evt.isControlDown() && !rw.getState().isCritical()) {
                                rw.getState().setAttentionTag();
                            } else if (evt.isAltDown()) {
                                rw.getState().clearTag(TargetTagId.attention);
                            }
                            else if (evt.isShiftDown()) {
                                rw.getState().setHideFromSelected(true);
                            }
                            else {
                                nearest.onClick();
                            }
                        }
                        if (doubleClick) {
                            RadarTargetWaypoint s = (RadarTargetWaypoint) nearest;
                            new SingleTargetMapWindow(s.getState());
                            evt.consume();
                        }
                    } else {
                        // Other waypoints are selected on every left press, including both presses
                        // of a double click.
                        nearest.onClick();
                    }
                }
            }
            else {
                // A left press away from any waypoint clears the selection.
                if( left ) GlobalState.getMf().deselectCurrentItem();
            }

    }
}
