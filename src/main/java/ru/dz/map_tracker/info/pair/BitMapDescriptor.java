/*
 * Keeps parallel on and off name arrays indexed by bit number; the size comes from the on array,
 * so the off array must be at least as long.
 */
package ru.dz.map_tracker.info.pair;

/**
 * Names of bits in on and off state.
 */
public class BitMapDescriptor {

    private final String[] bitOnName;
    private final String[] bitOffName;

    public BitMapDescriptor(String[] bitOnName, String[] bitOffName) {
        this.bitOnName = bitOnName;
        this.bitOffName = bitOffName;
    }

    public String getBitName(int nBit, boolean isOn) {
        return isOn ? bitOnName[nBit] : bitOffName[nBit];
    }

    public int getSize() {
        return bitOnName.length;
    }
}
