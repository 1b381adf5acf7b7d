package ru.dz.map_tracker.radar.kuntcevo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class KunRadarTest {

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** The settings dialog edits a copy; once applied, the copy listens on its own port. */
    @Test
    void appliedCopyListensOnItsOwnPort() throws Exception {
        KunRadar radar = new KunRadar();
        radar.setPort(freePort());
        radar.setMasterMode(true);
        radar.start();

        KunRadar copy = (KunRadar) radar.clone();
        int newPort = freePort();
        copy.setPort(newPort);
        radar.stop();
        copy.start();
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), newPort)) {
            long until = System.currentTimeMillis() + 5000;
            while (!copy.getProtocol().isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(copy.getProtocol().isConnected());
        } finally {
            copy.stop();
        }
    }
}
