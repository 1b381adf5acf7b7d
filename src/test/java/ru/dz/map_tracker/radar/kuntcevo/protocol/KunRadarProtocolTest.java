package ru.dz.map_tracker.radar.kuntcevo.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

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
    }

    @Test
    void secondRadarConnectionIsRefused() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        KunRadar radar = new KunRadar();
        radar.setPort(port);
        radar.setMasterMode(true);
        radar.start();
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (Socket first = new Socket(lo, port)) {
            long until = System.currentTimeMillis() + 5000;
            while (!radar.getProtocol().isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(radar.getProtocol().isConnected());
            try (Socket second = new Socket(lo, port)) {
                second.setSoTimeout(5000);
                assertEquals(-1, second.getInputStream().read());
            }
        } finally {
            radar.stop();
        }
    }
}
