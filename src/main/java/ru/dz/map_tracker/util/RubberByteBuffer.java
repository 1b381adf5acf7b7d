/*
 * A growable byte array written either at explicit offsets or at an internal cursor. When a write
 * runs past the array, it is reallocated to the larger of double its length and the needed size.
 * usedSize records the highest end written so far, and arrayCopy trims to it.
 */
package ru.dz.map_tracker.util;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class RubberByteBuffer
{
    private static final int DEFAULT_SIZE = 100*1024; // 100K
    private byte[] buf;
    private int usedSize = 0;
    /**
     * Only the cursor-based put methods move this; the offset versions leave it alone.
     */
    private int currentPosition = 0;

    public RubberByteBuffer() {
        this.buf = new byte[DEFAULT_SIZE];
    }
    public RubberByteBuffer( int initialSize ) {
        this.buf = new byte[initialSize];
    }

    public boolean isEmpty() {
        if (usedSize == 0)
            return true;
        else
            return false;
    }

    public byte[] array() {
        // Returns the whole backing array, including the unused tail. It is replaced when the
        // buffer grows, so a reference kept from before a growth no longer sees new writes.
        return buf;
    }
    public byte[] arrayCopy() {
        return Arrays.copyOf(buf, usedSize);
    }

    public void put( int offset, byte[] data)
    {
        int newSize = offset+data.length;
        if( newSize > buf.length ) {
            // Example: length 100, offset 90 and 30 bytes give newSize 120, so the array grows to
            // max(200, 120) = 200. Any gap skipped by an offset stays zero.
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, newSize));
        }
        System.arraycopy(data, 0, buf, offset, data.length);
        // Writing below the current end never shrinks usedSize.
        usedSize = Math.max(usedSize, newSize);
    }

    public void put( int offset, ByteBuffer data)
    {
        // Copies the bytes from the buffer's position to its limit; the buffer itself is left as it was.
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        put( offset, bytes);
    }

    public void put(byte[] data) {
        put(currentPosition, data);
        currentPosition += data.length;
    }
    public void put(ByteBuffer data) {
        put(currentPosition, data);
        // remaining() is unchanged here because the offset put reads through a duplicate, so the
        // cursor advances by exactly the number of bytes copied.
        currentPosition += data.remaining();
    }


}
