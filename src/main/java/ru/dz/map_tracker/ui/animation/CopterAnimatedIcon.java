/*
 * Animated icon whose frames come from one CopterFrameSet shared by every instance.
 */
package ru.dz.map_tracker.ui.animation;

public class CopterAnimatedIcon extends AbstractStaticAnimatedIcon {

    private static CopterFrameSet source = new CopterFrameSet();

    public CopterAnimatedIcon() {
        super(source);
    }
}
