/*
 * Supplies an icon image that is the base image loaded in the constructor while animation is off,
 * and otherwise a new same-size copy of it with subclass content drawn on top by overpaint.
 * advanceFrame wraps a counter over getFrameCount() frames.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import ru.dz.map_tracker.ui.UiHelpers;

public abstract class AbstractDynamicAnimatedIcon implements IAnimatedIcon {

    private boolean animated;
    /**
     * getFrameCount runs during construction, before subclass fields are initialized, so it must
     * not rely on them.
     */
    private final int frameCount = getFrameCount();
    private int currentFrame;

    private final BufferedImage baseImage;

    public AbstractDynamicAnimatedIcon(String baseImageName) {
        baseImage = UiHelpers.loadImage(baseImageName);
    }

    @Override
    public void advanceFrame() {
        currentFrame++;
        if(currentFrame >= frameCount)
            currentFrame = 0;
    }

    @Override
    public void setAnimated(boolean b) {
        animated = b;
    }

    @Override
    public Image getImage() {
        if(!animated)
            return baseImage;

        BufferedImage bimg = UiHelpers.sameSize(baseImage);
        Graphics2D bGr = bimg.createGraphics();
        bGr.drawImage(baseImage, 0, 0, null);

        // do the overpaint
        Graphics2D r = (Graphics2D) bGr.create();
        overpaint(r);
        r.dispose();

        bGr.dispose();

        // TODO rescale

        return bimg;
    }

    protected abstract int getFrameCount();

    protected abstract void overpaint(Graphics2D g);
}
