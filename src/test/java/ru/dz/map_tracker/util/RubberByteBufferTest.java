package ru.dz.map_tracker.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class RubberByteBufferTest {

    @Test
    void byteBuffersAddOnlyTheirBytesBetweenPositionAndLimit() {
        RubberByteBuffer rb = new RubberByteBuffer(4);
        rb.put(ByteBuffer.allocate(8).put(new byte[] { 1, 2, 3 }).flip());
        rb.put(ByteBuffer.wrap(new byte[] { 9, 4, 5 }, 1, 2));

        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, rb.arrayCopy());
    }
}
