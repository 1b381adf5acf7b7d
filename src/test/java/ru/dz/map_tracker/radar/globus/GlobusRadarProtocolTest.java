package ru.dz.map_tracker.radar.globus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.TargetId;

/**
 * A Globus radar connected to a radar stand-in on this machine: login, status messages into the
 * state, a follow command, and a refused login that stops the driver.
 */
class GlobusRadarProtocolTest {

    private static String readMessage(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) > 0; )
            sb.append((char) c);
        return sb.toString();
    }

    private static void waitFor(BooleanSupplier b) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (!b.getAsBoolean() && System.currentTimeMillis() < until)
            Thread.sleep(20);
    }

    @Test
    void loginStatusFollowAndRefusedLogin() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lo)) {
            server.setSoTimeout(5000);
            GlobusRadar radar = new GlobusRadar();
            radar.setAddress(lo);
            radar.setPort(server.getLocalPort());
            radar.setLogin("op");
            radar.setPasswd("pw");
            radar.setSendPing(false);
            radar.setMasterMode(true);
            radar.start();
            try (Socket s = server.accept()) {
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                String login = readMessage(in);
                assertTrue(login.startsWith("<authorization><name>op</name><password>pw</password>"), login);

                out.write("<power>40</power>\0<mode>2</mode>\0".getBytes(StandardCharsets.UTF_8));
                out.write("<transmitter>3</transmitter>\0".getBytes(StandardCharsets.UTF_8));
                out.flush();
                GlobusRadarState st = radar.getState();
                waitFor(() -> st.getSubsystemStatus().containsKey("transmitter"));
                assertEquals(40.0, st.getPower());
                assertEquals(2, st.getMode());
                assertEquals(20, st.getDetectionRadius());
                assertEquals("Отказ: transmitter ", st.getSubsystemStatusString());

                ((GlobusRadarProtocol) radar.getProtocol()).sendFollow(new TargetId(radar.getMasterId(), 42));
                assertEquals("<follow_id>42</follow_id>", readMessage(in));

                out.write("<authorization_failed/>\0".getBytes(StandardCharsets.UTF_8));
                out.flush();
                waitFor(() -> !radar.getProtocol().isRunning());
                assertFalse(radar.getProtocol().isRunning());
            } finally {
                radar.stop();
            }
        }
    }

    /** Stopping the device sends <disconnect/> to the radar before the link closes. */
    @Test
    void stopSendsDisconnect() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lo)) {
            server.setSoTimeout(5000);
            GlobusRadar radar = new GlobusRadar();
            radar.setAddress(lo);
            radar.setPort(server.getLocalPort());
            radar.setSendPing(false);
            radar.setMasterMode(true);
            radar.start();
            try (Socket s = server.accept()) {
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                readMessage(in); // login
                Thread stop = new Thread(radar::stop);
                stop.start();
                assertEquals("<disconnect/>", readMessage(in));
                stop.join();
            }
        }
    }
}
