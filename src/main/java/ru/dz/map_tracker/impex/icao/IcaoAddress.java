package ru.dz.map_tracker.impex.icao;

/**
 * 24-bit ICAO aircraft address.
 */
public class IcaoAddress {
    private final int value;

    public IcaoAddress(int value) {
        this.value = value & 0xFFFFFF;
    }

    public int asInteger() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("%06X", value);
    }
}
