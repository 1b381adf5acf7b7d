/*
 * Overlay painter with one frame whose paint draws nothing, even while animated.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;

public class EmptyAnimatedOverlayPainter extends AbstractAnimatedOverlayPainter {

    @Override
    protected void doPaint(Graphics2D g) {
    }

    @Override
    protected int getFrameCount() {
        return 1;
    }
}
