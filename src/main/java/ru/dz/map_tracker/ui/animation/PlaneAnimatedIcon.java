/*
 * Icon backed by one shared PlaneFrameSet, so it shows a single frame.
 */
package ru.dz.map_tracker.ui.animation;

public class PlaneAnimatedIcon extends AbstractStaticAnimatedIcon {

    private static IFrameSet source = new PlaneFrameSet();

    public PlaneAnimatedIcon() {
        super(source);
    }
}
