package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class FinsungDetectorGenericPacketTest {

    /**
     * The set-bands request keeps the 25-byte header, so the bands start where the device reads
     * them.
     */
    @Test
    void setBandsPayloadFollowsTheHeader() throws Exception {
        byte[] pkt = FinsungDetectorGenericPacket.encodeSetParametersRequest(List.of(new FinSungBand(2400f, 2, 50)));

        FinSungBand band = new FinSungBands(new FinsungDetectorGenericPacket(pkt)).getBands().iterator().next();

        assertEquals(2400f, band.getFrequency());
        assertEquals(2, band.getCount());
        assertEquals(50, band.getGain());
    }

    /**
     * A text result read from the stream is judged without the checksum and end marker.
     */
    @Test
    void successResultFromStream() throws Exception {
        byte[] text = "RESULT:SUCCESSED".getBytes(StandardCharsets.UTF_8);
        int len = 4 + 25 + text.length + 1 + 4;
        ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0xEEEEEEEE).put((byte) 3).put((byte) 2).putInt(len);
        b.putShort((short) 2025).put(new byte[] {6, 25, 10, 30, 0}).putShort((short) 0);
        b.putShort((short) 9).putLong(1).put(text).put((byte) 0).putInt(0xAAAAAAAA);

        FinsungDetectorGenericPacket p = new FinsungDetectorGenericPacket(new ByteArrayInputStream(b.array()));

        assertTrue(((FinSungResult) p.getPacket()).isSuccess());
    }

    /**
     * The two-byte sub-second field carries the milliseconds of the time sent.
     */
    @Test
    void packetTimeKeepsItsMilliseconds() {
        LocalDateTime t = LocalDateTime.of(2026, 12, 18, 10, 30, 15, 500_000_000);
        ByteBuffer b = ByteBuffer.allocate(11);
        new PacketDateTime(t).encode(b);

        assertEquals(t, new PacketDateTime(b.flip()).getValue());
    }
}
