/*
 * Minimal contract for a persisted list of objects of one type that can be added, removed and
 * listed.
 */
package ru.dz.licenser.server;

import java.io.IOException;
import java.util.List;

public interface GenericObjectStorage<T> {
    public void add(T record) throws IOException;
    public boolean remove(T record) throws IOException;
    public List<T> getAllRecords();
}
