package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.List;

import ru.dz.map_tracker.ui.UiHelpers;

/**
 * <p/>
 *
 * Loads a set of images and applies some transoformations to them
 * before returning.
 */
public abstract class AbstractGeneratedFrameSet extends AbstractStaticFrameSet {

    public AbstractGeneratedFrameSet(String fileNameStem) {
        super(fileNameStem);
    }

    @Override
    protected List<Image> load(String fileNameStem) {
        List<Image> base = UiHelpers.loadAnimation(fileNameStem);
        return generate(base);
    }

    protected abstract List<Image> generate(List<Image> base);
}
