/*
 * A synchronized list that trims itself and notifies listeners after every add or addAll. Trimming
 * keeps the newest SIZE elements, or drops target updates older than STRIZHHOURSLIVE hours,
 * depending on the type of element 0. Listeners get a "history" event posted to the UI thread.
 * removeAllLike changes the list without trimming or notifying.
 */
package ru.dz.map_tracker.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Consumer;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.ui.UiHelpers;

public class HistoryList<T> {
    /**
     * This count cap applies only when element 0 is not a StrizhTargetUpdate.
     */
    public static final int SIZE = 4000;    // For other than Strizh targets
    public static final long STRIZHHOURSLIVE = 20; // Strizh target update liveness in hours
    private final ArrayList<T> data = new ArrayList<>();

    public synchronized void add(int pos, T e) { data.add(pos, e); update(); }
    public synchronized boolean add(T e) { boolean b = data.add(e); update(); return b; }
    /**
     * Matches elements by equals. The removal alone sends no notification; the add that follows
     * does.
     */
    public void addUnique(T add)
    {
        removeAllLike(add);
        add(add);
    }
    public synchronized void removeAllLike(T sample)
    {
        // Synchronized like the other mutators, so iteration cannot overlap another change.
        ListIterator<T> li = data.listIterator();
        while( li.hasNext() )
        {
            T el = li.next();
            if( el.equals(sample) )
                li.remove();
        }

    }

    public synchronized boolean addAll(Collection<? extends T> c) { boolean b = data.addAll(c); update(); return b; }
    public synchronized boolean addAll(int index, Collection<? extends T> c) { boolean b = data.addAll(index, c); update(); return b; }

    private synchronized void update() {
        // The type of element 0 picks the trimming rule: trim by count, or drop updates older
        // than 20 hours. Once the first element is a StrizhTargetUpdate, the list holds target
        // updates, the Finsung detections beside the Strizh ones.
        if( data.isEmpty() || data.get(0) == null
            || data.get(0).getClass() != TargetUpdate.StrizhTargetUpdate.class) {
            // Trims from the front, so the most recently appended elements are the ones kept.
            while (data.size() > SIZE)
                data.remove(0);
        } else {
            // For example, at 12:00 the cutoff is 16:00 the previous day, so an update timed 15:59
            // is dropped and one timed 16:01 is kept.
            data.removeIf(
                    t -> ((TargetUpdate<?>) t).getTime()
                            .compareTo(Instant.now().minus(STRIZHHOURSLIVE, ChronoUnit.HOURS)) < 0
            );
        }
        // Fires after every trim, even when nothing was removed.
        firePropertyChange();
    }

    public synchronized void forEach(Consumer<T> c) { for(T el : data ) c.accept(el); }
    /**
     * Visits at most max elements from the front. With max 2, cnt goes 2→1 and 1→0 while accepting
     * two elements, then breaks; max ≤ 0 visits none.
     */
    public synchronized void forEach(Consumer<T> c, int max) {
        int cnt = max;
        for(T el : data ) {
            if (cnt-- <= 0)
                break;
            c.accept(el);
        }
    }

    /**
     * Walks from the newest element backwards, visiting at most max elements.
     */
    public synchronized void forEachReverse(Consumer<T> c, int max) {
        int cnt = max;
        ListIterator<T> li = data.listIterator(data.size());
        while(li.hasPrevious()) {
            if (cnt-- <= 0) break;
            T el = li.previous();
            c.accept(el);
        }
    }

    public synchronized T get( int i ) { return data.get(i);}
    public int size() { return data.size(); }
    /**
     * Throws IndexOutOfBoundsException when the list is empty, as getLast does.
     */
    public synchronized T getFirst() {     return data.get(0);    }
    public synchronized T getLast() {return data.get(data.size()-1);    }
    public int getSize() { return data.size(); }
    /**
     * A read-only view backed by the live list, so later changes show through.
     */
    public synchronized List<T> getList() { return Collections.unmodifiableList(data); }

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Nothing is sent when there are no listeners or when Main is not running. Old and new values
     * are null, so listeners must re-read the list themselves.
     */
    private void firePropertyChange() {

        if (pcs.getPropertyChangeListeners().length == 0) return;
        if( Main.isRunning() )
            UiHelpers.runOnUiThreadAsync(() -> pcs.firePropertyChange("history", null, null));
    }

}
