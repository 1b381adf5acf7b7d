/*
 * Frame set with exactly one frame, the image UiHelpers.getBufferedImage returns for the file name
 * and argument 32; icons over it show the same image on every tick.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.ui.UiHelpers;

/**
 *
 * Frame set holding a single image loaded by UiHelpers.getBufferedImage.
 */
public class PngFrameSet extends AbstractStaticFrameSet {


    public PngFrameSet(String fileName) {
        super(fileName);
    }

    @Override
    protected List<Image> load(String fileNameStem) {
        List<Image> result = new ArrayList<>();

        result.add(UiHelpers.getBufferedImage(fileNameStem, 32));

        return result;
    }
}
