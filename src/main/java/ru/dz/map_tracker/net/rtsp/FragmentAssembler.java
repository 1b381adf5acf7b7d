/*
 * Rebuilds a frame by copying each fragment to its offset in a growing buffer; get returns the
 * bytes up to the furthest end written.
 */
package ru.dz.map_tracker.net.rtsp;

import java.util.Arrays;

/**
 * Collects the fragments of one frame, each placed at its fragment offset.
 */
public class FragmentAssembler {
    private static final int MIN_SIZE = 100 << 10;
    byte[] buf = new byte[MIN_SIZE];
    int usedSize = 0;

    void add(byte[] payload, int fragmentOffset) {
        int newSize = fragmentOffset + payload.length;
        if(newSize > buf.length) {
            // Grows at least twofold: offset 102000 plus 1000 bytes turns a 102400-byte buffer
            // into 204800.
            buf = Arrays.copyOf(buf, Math.max(buf.length*2, newSize));
        }
        System.arraycopy(payload, 0, buf, fragmentOffset, payload.length);
        usedSize = Math.max(usedSize, newSize);
    }

    byte[] get() {
        return Arrays.copyOf(buf, usedSize);
    }
}
