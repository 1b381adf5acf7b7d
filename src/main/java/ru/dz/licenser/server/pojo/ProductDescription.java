package ru.dz.licenser.server.pojo;

/**
 * Programs that can be controlled
 */
public record ProductDescription(
        String shortName,
        String fileNameStem,
        String description
) {
}
