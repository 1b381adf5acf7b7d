package ru.dz.map_tracker.radar.radiofit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PiroedJammerTest {

    /**
     * A stand-in relay board on this machine receives the relay command for jam on.
     */
    @Test
    void jamOnClosesTheRelay() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (DatagramSocket relayBoard = new DatagramSocket(0, lo)) {
            relayBoard.setSoTimeout(5000);

            PiroedJammer jammer = new PiroedJammer();
            jammer.setMasterMode(true);
            jammer.setAddress(lo);
            jammer.setPort(relayBoard.getLocalPort());
            jammer.setLogin("admin");
            jammer.setPassword("secret");
            jammer.start();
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
}
