package ru.dz.map_tracker.ui.animation;

/**
 * <p/>
 *
 * Icon built from a PngFrameSet.
 */
public class PngAnimationIcon extends AbstractStaticAnimatedIcon {

    public PngAnimationIcon(String fileName) {
        // One image, so advancing frames always shows the same picture.
        super(new PngFrameSet(fileName));
    }
}
