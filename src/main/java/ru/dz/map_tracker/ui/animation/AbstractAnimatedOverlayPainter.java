package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;

/**
 * <p/>
 * Base class for any overlay that repeats a set number of images
 * and is deisgned to be painted into a JXMapViewer context.
 */
public abstract class AbstractAnimatedOverlayPainter implements IAnimatedObject {

    /**
     * Cached once at construction, so later changes to getFrameCount are not seen.
     */
    private final int frames;
    private int currentImage = 0;
    private boolean animated = false;

    public AbstractAnimatedOverlayPainter() {
        // This calls an abstract method before subclass fields are initialised, so getFrameCount
        // must return a constant that does not depend on instance state.
        frames = getFrameCount();
        register();
    }

    @Override
    public void advanceFrame() {
        currentImage++;
        if(currentImage >= frames) currentImage = 0;
    }

    @Override
    public final void setAnimated(boolean b) {
        animated = b;
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Paints nothing while animation is off, so a stopped overlay leaves the map untouched.
     */
    public void paint(Graphics2D g) {
        if(!animated) return;

        doPaint(g);
    }

    protected abstract void doPaint(Graphics2D g);

    protected abstract int getFrameCount();

    public int getCurrentImage() {
        return currentImage;
    }
}
