package ru.dz.map_tracker.radar.rubezh.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.geo.Azimuth;

class RubezhDetectorProtocolTest {

    /**
     * A trap packet (type 0xA15F, id 145) with one signal on the east antenna becomes one
     * detection.
     */
    @Test
    void trapBecomesDetection() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(8 + 12).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 41311).put((byte) 145).put((byte) 0).putInt(12);
        b.putInt(433920).putInt(500).put((byte) 1).put((byte) 42).put((byte) 0).put((byte) 0);

        RubezhDetector detector = new RubezhDetector();
        new RubezhDetectorProtocol(detector).decode(new ByteArrayInputStream(b.array()));

        assertEquals(1, detector.getState().getDetections().size());
        TrapSignalLevel sig = detector.getState().getDetections().get(0);
        assertEquals(Azimuth.EAST, sig.azimuth());
        assertEquals(433920, sig.frequency().toKHz(), 0.001);
        assertEquals(42, sig.level());
    }
}
