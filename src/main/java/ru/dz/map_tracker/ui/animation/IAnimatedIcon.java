package ru.dz.map_tracker.ui.animation;

import java.awt.Image;

/**
 *
 * An icon whose image changes as animation frames advance.
 */
public interface IAnimatedIcon extends IAnimatedObject {

    Image getImage();

    /**
     * Stops the icon receiving frame ticks.
     */
    void dispose();
}
