/*
 * Animated icon backed by one HeliFrameSet shared by every instance.
 */
package ru.dz.map_tracker.ui.animation;

public class HeliAnimatedIcon extends AbstractStaticAnimatedIcon {

    private static IFrameSet source = new HeliFrameSet();

    public HeliAnimatedIcon() {
        super(source);
    }
}
