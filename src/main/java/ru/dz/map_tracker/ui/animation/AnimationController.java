/*
 * Holds animated objects in a WeakHashSet and, under one lock, advances each by a frame or toggles
 * their animation.
 */
package ru.dz.map_tracker.ui.animation;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.weak.WeakHashSet;

public class AnimationController {

    private final WeakHashSet<IAnimatedObject> all = new WeakHashSet<>();

    public synchronized void add(IAnimatedObject o) {
        all.add(o);
    }

    public synchronized void remove(IAnimatedObject o) {
        all.remove(o);
    }

    public synchronized void trigger() {

        try {
            // Throwables from advancing are sent to the error log dialog rather than to the
            // caller.
            all.forEach(IAnimatedObject::advanceFrame);
        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
        }
    }

    public synchronized void setAnimated(boolean b) {
        all.forEach(o -> o.setAnimated(b));
    }
}
