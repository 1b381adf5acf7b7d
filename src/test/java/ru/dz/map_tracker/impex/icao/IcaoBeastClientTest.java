package ru.dz.map_tracker.impex.icao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HexFormat;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;

class IcaoBeastClientTest {

    /** Beast frame of a long Mode S message; 0x1A inside is doubled. */
    private static byte[] beast(String hex) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0x1A);
        o.write('3');
        byte[] body = HexFormat.of().parseHex("00001A000001" + "80" + hex);
        for (byte b : body) {
            o.write(b);
            if (b == 0x1A) o.write(b);
        }
        return o.toByteArray();
    }

    @Test
    void positionFromEvenOddPairOverBeastSocket() throws Exception {
        try (ServerSocket feed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AdsbReceiver receiver = new AdsbReceiver();
            receiver.setAddress(InetAddress.getLoopbackAddress());
            receiver.setPort(feed.getLocalPort());
            IcaoBeastClient client = new IcaoBeastClient(receiver);
            CompletableFuture<Aircraft> located = new CompletableFuture<>();
            client.addUpdateListener((a, m) -> { if (a.hasPosition()) located.complete(a); });
            client.startDriver();
            try (Socket s = feed.accept()) {
                OutputStream out = s.getOutputStream();
                out.write(new byte[] { 0x55, 0x00 }); // noise before the first frame
                out.write(beast("8D40621D58C386435CC412692AD6")); // odd
                out.write(beast("8D40621D58C382D690C8AC2863A7")); // even, the later one
                out.flush();
                Aircraft a = located.get(20, TimeUnit.SECONDS);
                assertEquals("40621D", a.getHexId());
                assertEquals("52.25720", a.getLatString().replace(',', '.'));
                assertEquals("3.91937", a.getLonString().replace(',', '.'));
                assertEquals(String.valueOf(Math.round(38000 * 0.3048)), a.getAltitudeString());
                assertTrue(client.getShortPlaneList().startsWith("40621D"));
            } finally {
                client.stopDriver();
            }
        }
    }
}
