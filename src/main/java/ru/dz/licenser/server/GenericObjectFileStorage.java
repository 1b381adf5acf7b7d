/*
 * Stores objects of one class as JSON lines in a text file, backed by an in-memory list that the
 * constructor loads once. An addition appends a single line to the file. A removal rewrites the
 * whole file from the list. Either way, the file and the list keep the same order.
 */
package ru.dz.licenser.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class GenericObjectFileStorage<T> implements GenericObjectStorage<T> {
    private static GenericObjectFileStorage<?> impl;
    private final Path storageFile;
    private final Gson gson;
    private final Class<T> typeClass;
    private final List<T> records = new ArrayList<>();


    public static synchronized <T> GenericObjectStorage<T> get(String fName, Class<T> typeClass) throws IOException {
        if(impl==null) impl = new GenericObjectFileStorage<T>(fName, typeClass);
        return (GenericObjectStorage<T>) impl;
    }

    public GenericObjectFileStorage(String filePath, Class<T> typeClass) throws IOException {
        this.storageFile = Paths.get(filePath);
        this.gson = new Gson();
        // The class object is needed because the erased T cannot tell Gson which class to build
        // from each line.
        this.typeClass = Objects.requireNonNull(typeClass, "Type class cannot be null");
        loadFromFile();
    }

    private void loadFromFile() throws IOException {
        records.clear();

        if (!Files.exists(storageFile)) {
            Files.createFile(storageFile);
            return;
        }

        // Files.readAllLines decodes UTF-8, matching the UTF-8 bytes that add and saveToFile
        // write.
        List<String> lines = Files.readAllLines(storageFile);
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                try {
                    T record = gson.fromJson(line, typeClass);
                    if (record != null) {
                        records.add(record);
                    }
                } catch (Exception e) {
                    System.err.println("Failed to parse line: " + line);
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveToFile() throws IOException {
        List<String> lines = records.stream()
                .map(gson::toJson)
                .collect(Collectors.toList());

        Files.write(storageFile, lines,
                StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.CREATE);
    }

    @Override
    public void add(T record) throws IOException {
        Objects.requireNonNull(record);

        // Duplicates are accepted: the object is listed and appended even if an equal one is
        // already stored.
        records.add(record);

        String json = gson.toJson(record);
        Files.write(storageFile,
                (json + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND,
                StandardOpenOption.CREATE);
    }

    @Override
    public boolean remove(T record) throws IOException {
        // Matches by T's equals and removes only the first equal element. The file is rewritten
        // only when something was removed.
        boolean removed = records.remove(record);
        if (removed) {
            saveToFile();
        }
        return removed;
    }

    @Override
    public List<T> getAllRecords() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(records);
    }

    public int size() {
        return records.size();
    }
}
