package ru.dz.map_tracker.radar.rubezh.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;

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
        detector.setAlertEnabled(false);
        new RubezhDetectorProtocol(detector).decode(new ByteArrayInputStream(b.array()));

        assertEquals(1, detector.getState().getDetections().size());
        TrapSignalLevel sig = detector.getState().getDetections().get(0);
        assertEquals(Azimuth.EAST, sig.azimuth());
        assertEquals(433920, sig.frequency().toKHz(), 0.001);
        assertEquals(42, sig.level());
    }

    /**
     * With the alarm on (the default), a trap raises the detector's alarm; an idle read timeout
     * goes back to the read loop instead of counting as a bad packet.
     */
    @Test
    void trapRaisesAlarmAndTimeoutIsNoDecodeError() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(8 + 12).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 41311).put((byte) 145).put((byte) 0).putInt(12);
        b.putInt(2440000).putInt(10000).put((byte) 2).put((byte) 80).put((byte) 0).put((byte) 0);

        MinorState ms = MinorState.get();
        boolean beep = ms.useAlarmBeep, border = ms.useAlarmBorder;
        ms.useAlarmBeep = ms.useAlarmBorder = false; // no main window to flash
        RubezhDetector detector = new RubezhDetector();
        Field f = RubezhDetector.class.getDeclaredField("alert");
        f.setAccessible(true);
        MultiAlertTrigger alert = (MultiAlertTrigger) f.get(detector);
        RubezhDetectorProtocol prot = new RubezhDetectorProtocol(detector);
        try {
            prot.decode(new ByteArrayInputStream(b.array()));
            assertTrue(alert.isActive());

            InputStream idle = new InputStream() {
                @Override
                public int read() throws SocketTimeoutException {
                    throw new SocketTimeoutException("Read timed out");
                }
            };
            assertThrows(SocketTimeoutException.class, () -> prot.decode(idle));
        } finally {
            alert.reset();
            ms.useAlarmBeep = beep;
            ms.useAlarmBorder = border;
        }
    }

    /** A link whose stream has ended is connected again, not read at its end for ever. */
    @Test
    void closedLinkReconnects() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lo)) {
            server.setSoTimeout(10000);
            RubezhDetector detector = new RubezhDetector();
            detector.setAddress(lo);
            detector.setPort(server.getLocalPort());
            detector.setMasterMode(true);
            detector.start();
            try (Socket first = server.accept()) {
                first.shutdownOutput(); // the detector's stream ends, its sends still go through
                server.accept().close();
            } finally {
                detector.stop();
            }
        }
    }
}
