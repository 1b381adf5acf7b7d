package ru.dz.map_tracker.radar.radiofit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PiroedJammerTest {

    /** A master-mode jammer with login admin/secret, started against the relay board socket. */
    private static PiroedJammer startedJammer(DatagramSocket relayBoard) {
        PiroedJammer jammer = new PiroedJammer();
        jammer.setMasterMode(true);
        jammer.setAddress(relayBoard.getLocalAddress());
        jammer.setPort(relayBoard.getLocalPort());
        jammer.setLogin("admin");
        jammer.setPassword("secret");
        jammer.start();
        return jammer;
    }

    /**
     * A stand-in relay board on this machine receives the relay command for jam on.
     */
    @Test
    void jamOnClosesTheRelay() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (DatagramSocket relayBoard = new DatagramSocket(0, lo)) {
            relayBoard.setSoTimeout(5000);

            PiroedJammer jammer = startedJammer(relayBoard);
            try {
                jammer.getController().executeJammer(true);

                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                relayBoard.receive(p);
                assertEquals("admin secret k" + PiroedJammerDeviceController.RELAY + "=1",
                        new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII));
                assertTrue(jammer.getState().isJammerActive());
            } finally {
                jammer.stop();
            }
        }
    }

    /**
     * Stopping releases the relay socket, which ends its receive thread; started again, the
     * jammer still switches the relay.
     */
    @Test
    void restartedJammerSwitchesTheRelayAgain() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (DatagramSocket relayBoard = new DatagramSocket(0, lo)) {
            relayBoard.setSoTimeout(5000);

            PiroedJammer jammer = startedJammer(relayBoard);
            String recv = "Recv: " + jammer.getController().getProtocol().getName();
            jammer.stop();
            long until = System.currentTimeMillis() + 5000;
            while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals(recv))
                    && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals(recv)));

            jammer.start();
            try {
                jammer.getController().executeJammer(true);
                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                relayBoard.receive(p);
                assertTrue(new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII).endsWith("=1"));
            } finally {
                jammer.stop();
            }
        }
    }
}
