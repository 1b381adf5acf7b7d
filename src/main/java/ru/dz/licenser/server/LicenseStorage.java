/*
 * Contract for storing license records by key, with lookup, replacement, and listing of all
 * records or only the active ones. getDefaultImplementation returns the shared file-backed store.
 */
package ru.dz.licenser.server;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;

public interface LicenseStorage {
    public static LicenseStorage getDefaultImplementation() throws IOException {
        return FileLicenseStorage.get();
    }

    void add(LicenseRecord record) throws IOException;

    boolean remove(LicenseKey key) throws IOException;

    Optional<LicenseRecord> find(LicenseKey key);

    /**
     * Returns false, changing nothing, when key is not stored.
     */
    boolean replace(LicenseKey key, LicenseRecord newRecord) throws IOException;

    List<LicenseRecord> getActiveRecords();

    List<LicenseRecord> getAllRecords();
}
