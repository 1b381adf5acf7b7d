package ru.dz.map_tracker.radar.finsung.detector;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class FinsungDetectorProtocolTest {

    /** A link whose stream has ended is connected again, not read at its end for ever. */
    @Test
    void closedLinkReconnects() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lo)) {
            server.setSoTimeout(10000);
            FinsungDetector detector = new FinsungDetector();
            detector.setAddress(lo);
            detector.setPort(server.getLocalPort());
            detector.setMasterMode(true);
            detector.start();
            try (Socket first = server.accept()) {
                first.shutdownOutput(); // the detector's stream ends, its requests still go through
                server.accept().close();
            } finally {
                detector.stop();
            }
        }
    }
}
