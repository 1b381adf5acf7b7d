package ru.dz.map_tracker.radar.kuntcevo.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.AzimuthSector;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

class KunRadarProtocolTest {

    /** Radar to app frame: u16 length (type + payload), u8 type, payload. */
    private static byte[] stateFrame(int mode, float azimuthDeg, boolean ready, boolean beam) {
        ByteBuffer bb = ByteBuffer.allocate(2 + 1 + 8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short) 9).put((byte) 1);
        bb.put((byte) 0).put((byte) mode).putFloat(azimuthDeg).put((byte) (ready ? 1 : 0)).put((byte) (beam ? 1 : 0));
        return bb.array();
    }

    @Test
    void stateFrameBecomesRadarState() throws Exception {
        KunRadar radar = new KunRadar();
        KunRadarProtocol prot = new KunRadarProtocol(radar);

        prot.decode(new ByteArrayInputStream(stateFrame(2, 90f, true, true)));
        assertEquals(KunRadarRotationMode.TurnIn4Sec, radar.getState().getActualMode());
        assertEquals(90.0, radar.getState().getActualAzimuth().toDegreesCw(), 1e-4);
        assertTrue(radar.getState().isRunning());

        prot.decode(new ByteArrayInputStream(stateFrame(0, 0f, true, false)));
        assertFalse(radar.getState().isRunning());

        // TCP may hand the frame over a byte at a time
        prot.decode(new FilterInputStream(new ByteArrayInputStream(stateFrame(2, 90f, true, true))) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException { return super.read(b, off, Math.min(len, 1)); }
        });
        assertTrue(radar.getState().isRunning());
    }

    @Test
    void stopClosesTheRadarLink() throws Exception {
        KunRadar radar = new KunRadar();
        try (ServerSocket free = new ServerSocket(0)) {
            radar.setPort(free.getLocalPort());
        }
        KunRadarProtocol prot = new KunRadarProtocol(radar);
        prot.startDriver();
        try (Socket link = connect(radar.getPort())) {
            for (long end = System.currentTimeMillis() + 5000; (prot.getRealDriver() == null || !prot.getRealDriver().isRunning()) && System.currentTimeMillis() < end; )
                Thread.onSpinWait();
            prot.stopDriver();
            link.setSoTimeout(5000);
            link.getInputStream().readAllBytes(); // ends when the tracker closes the link
        }
    }

    private static Socket connect(int port) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; ; ) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** Two sectors are padded with two zero pairs to the full 18-byte payload. */
    @Test
    void twoSectorsArePaddedToFour() {
        var s = new AzimuthSector(Azimuth.fromDegrees(10), Azimuth.fromDegrees(20));
        var bb = new KunSectorsCmdPacket(1, s, s).encode().getBuffer();
        assertEquals(18, bb.capacity());
        assertEquals(2, bb.get(1));
        assertEquals(20, bb.getShort(8));
        assertEquals(0, bb.getShort(16));
    }
}
