/*
 * Shows a source list as a read-only view in reverse order. The mapper is applied to each element
 * on every get, so later changes to the source show through.
 */
package ru.dz.map_tracker.util;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

public class UnmodifiableReversedProjectionList<E, M> extends AbstractList<M> {
    private final List<E> source;
    private final Function<E, M> mapper;

    public UnmodifiableReversedProjectionList(List<E> source, Function<E, M> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public M get(int index) {
        // Index 0 reads the last source element. With size 3, index 0 reads source index 2.
        E e = source.get(size() -1 -index );
        // A null element returns null without calling the mapper.
        if( e == null) return null;
        return mapper.apply(e);
    }

    @Override
    public int size() {
        return source.size();
    }

}
