package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.List;

/**
 * <p/>
 *
 * Interface for set of all animation frames, built somehow.
 */
public interface IFrameSet {
    /**
     * Implementations may return the same shared list to all callers.
     */
    List<Image> get();
}
