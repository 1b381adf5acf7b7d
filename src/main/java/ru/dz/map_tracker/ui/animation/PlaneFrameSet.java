/*
 * Single-frame set: only the first image loaded for the stem is kept, scaled to 32x32, so an icon
 * built on it never changes.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

public class PlaneFrameSet extends AbstractGeneratedFrameSet {

    public PlaneFrameSet() {
        super("plane");
    }

    @Override
    protected List<Image> generate(List<Image> base) {
        List<Image> ret = new ArrayList<>();

        Image mainImage = base.get(0);

        ret.add(mainImage.getScaledInstance(32, 32, Image.SCALE_SMOOTH));

        return ret;
    }
}
