package ru.dz.map_tracker.ui.animation;

import java.awt.Image;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 *
 * Implements all same logic that all static framesets have anyway.
 */
public abstract class AbstractStaticFrameSet implements IFrameSet {

    /**
     * Shared by all subclasses and keyed by concrete class and stem. Two frame sets of the same
     * class and stem but a different size get whichever list was loaded first.
     */
    private static Map<String, List<Image>> imagesCache = new HashMap<>();

    private List<Image> images;
    private final String fileNameStem;

    public AbstractStaticFrameSet(String fileNameStem) {
        this.fileNameStem = fileNameStem;
    }

    private void makeImages() {
        // The lookup and the load happen under one lock, so concurrent callers load a stem only
        // once. The check in get is made outside the lock.
        synchronized (imagesCache) {
            String cacheKey = getClass().getName() + "/" + fileNameStem;
            images = imagesCache.get(cacheKey);
            if(images == null) {
                images = load(fileNameStem);
                imagesCache.put(cacheKey, images);
            }
        }
    }

    protected abstract List<Image> load(String fileNameStem);

    @Override
    public List<Image> get() {
        // Loads lazily on first call. The same list instance is returned to every caller after
        // that.
        if(images == null) {
            makeImages();
        }
        return images;
    }
}
