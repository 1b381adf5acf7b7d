package ru.dz.c;

/**
 * Marker for classes that mirror C library style helpers. It has no members.
 */
public interface Libc {
}
