/*
 * Keeps license records in memory, keyed by LicenseKey, and mirrors them to a text file that holds
 * one JSON record per line. The constructor loads the file once. add, remove and replace change
 * the map and then rewrite the whole file while holding one reentrant lock. find and the list
 * methods read the map without taking that lock. get hands out a single shared instance bound to
 * license_list.dat, and LicenseStorage.getDefaultImplementation returns that same instance.
 */
package ru.dz.licenser.server;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.map_tracker.api.JsonAPI;

public class FileLicenseStorage implements LicenseStorage {
    private final Path storageFile;

    /**
     * Synchronized so that concurrent first calls create only one instance. The file name is
     * relative, so it resolves against the process working directory.
     */
    static synchronized LicenseStorage get() throws IOException {
        if(impl==null)impl = new FileLicenseStorage("license_list.dat");
        return impl;
    }
    private static FileLicenseStorage impl;

    private final Map<LicenseKey, LicenseRecord> records = new ConcurrentHashMap<>();
    private final Gson gson;
    /**
     * Must be reentrant because add, remove and replace already hold it when they call saveToFile,
     * which locks it again.
     */
    private final Lock lock = new ReentrantLock();

    public FileLicenseStorage(String filePath) throws IOException {
        this.storageFile = Paths.get(filePath);
        this.gson = JsonAPI.getGson();
        loadFromFile();
    }

    @Override
    public void add(LicenseRecord record) throws IOException {
        lock.lock();
        try {
            // A duplicate key is refused before any change, so in that case neither the map nor
            // the file is touched.
            if (records.containsKey(record.key())) {
                throw new IllegalArgumentException("Record with key " + record.key() + " already exists");
            }
            records.put(record.key(), record);
            saveToFile();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(LicenseKey key) throws IOException {
        lock.lock();
        try {
            boolean removed = records.remove(key) != null;
            if (removed) {
                saveToFile();
            }
            return removed;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Optional<LicenseRecord> find(LicenseKey key) {
        return Optional.ofNullable(records.get(key));
    }

    @Override
    public boolean replace(LicenseKey key, LicenseRecord newRecord) throws IOException {
        lock.lock();
        try {
            if (!records.containsKey(key)) {
                return false;
            }
            // The old entry is dropped and the new one is stored under newRecord.key(), which may
            // differ from key. The check above only requires that key was present.
            records.remove(key);
            records.put(newRecord.key(), newRecord);
            saveToFile();
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<LicenseRecord> getActiveRecords() {
        // Builds a new unmodifiable list from the live map on each call, keeping only records for
        // which isActive is true.
        return records.values().stream()
                .filter(LicenseRecord::isActive)
                .toList();
    }

    @Override
    public List<LicenseRecord> getAllRecords() {
        return new ArrayList<>(records.values());
    }

    private void loadFromFile() throws IOException {
        // A missing file is created empty, which leaves the map empty.
        if (!Files.exists(storageFile)) {
            Files.createFile(storageFile);
            return;
        }

        lock.lock();
        try (BufferedReader reader = Files.newBufferedReader(storageFile, StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    // Blank lines are skipped. When two lines carry the same key, the later one
                    // wins because put overwrites.
                    LicenseRecord record = gson.fromJson(line, LicenseRecord.class);
                    records.put(record.key(), record);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    private void saveToFile() throws IOException {
        lock.lock();
        // TRUNCATE_EXISTING with CREATE replaces the whole file, so each save writes every record
        // in the map, in the map's iteration order.
        try (BufferedWriter writer = Files.newBufferedWriter(storageFile, StandardCharsets.UTF_8,
                StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.CREATE)) {
            for (LicenseRecord record : records.values()) {
                String json = gson.toJson(record);
                writer.write(json);
                writer.newLine();
            }
        } finally {
            lock.unlock();
        }
    }

    public int size() {
        return records.size();
    }

    public boolean contains(LicenseKey key) {
        return records.containsKey(key);
    }
}
