/*
 * Animated icon over the frames of a GIF file, optionally scaled to the given dimension.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Dimension;

public class GifAnimatedIcon extends AbstractStaticAnimatedIcon {

    public GifAnimatedIcon(String fileName) {
        super(new GifFrameSet(fileName));
    }

    public GifAnimatedIcon(String fileName, Dimension d) {
        super(new GifFrameSet(fileName, d));
    }
}
