/*
 * Bubble whose pointer is fixed on the left edge.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

public class LeftArrowBubble extends AbstractBubble {
    public LeftArrowBubble() {
        super();
        setLegtForm();
    }
}
