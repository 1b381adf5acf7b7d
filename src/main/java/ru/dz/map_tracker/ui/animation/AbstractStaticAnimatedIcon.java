/*
 * Cycles through a frame list taken once from an IFrameSet, registering with the global animation
 * registry on construction and leaving it on dispose.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.List;

/**
 *
 * IAnimatedIcon which abstracts frameset constant and lifetime out.
 */
public abstract class AbstractStaticAnimatedIcon implements IAnimatedIcon {

    private final List<Image> images;
    private int currentImage = 0;
    private boolean animated = true;

    public AbstractStaticAnimatedIcon(IFrameSet source) {
        images = source.get();
        register();
    }

    @Override
    public void dispose() {
        deregister();
    }

    @Override
    public void setAnimated(boolean b) {
        animated = b;
    }

    @Override
    public Image getImage() {
        // Frame 0 is shown while off, but advanceFrame keeps counting, so resuming continues from
        // the current index.
        if(!animated)
            return images.get(0);
        return images.get(currentImage);
    }

    @Override
    public void advanceFrame() {
        currentImage++;
        if(currentImage >= images.size())
            currentImage = 0;
    }
}
