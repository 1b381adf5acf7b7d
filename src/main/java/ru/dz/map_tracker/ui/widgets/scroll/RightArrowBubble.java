/*
 * Package-private bubble whose pointer is fixed on the right edge.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

class RightArrowBubble extends AbstractBubble  {

    public RightArrowBubble() {
        super();
        setRightForm();
    }
}
