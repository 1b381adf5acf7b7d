package ru.dz.map_tracker.radar.stc.l2venator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.stc.StcRadar;

class StcRadarTelemetryListenerTest {

    /**
     * The telemetry service sends a message with its handshake answer, before the listener has its
     * protocol; then a ping. The link stays up: the pong comes back and the listener is open.
     */
    @Test
    void telemetryAtConnectKeepsLink() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            Socket[] conn = new Socket[1]; // kept open until the link is checked
            CompletableFuture<Integer> lastOpcode = CompletableFuture.supplyAsync(() -> {
                try {
                    Socket s = conn[0] = server.accept();
                    s.setSoTimeout(5000);
                    InputStream in = s.getInputStream();
                    BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
                    String key = null;
                    for (String l; !(l = r.readLine()).isEmpty(); )
                        if (l.toLowerCase().startsWith("sec-websocket-key:"))
                            key = l.substring(18).trim();
                    String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
                    byte[] msg = "{\"devicePosition_lat\":55.75,\"devicePosition_lon\":37.62,\"workingSectors\":[]}".getBytes(StandardCharsets.UTF_8);
                    // one write: the message comes with the handshake answer
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(new byte[] { (byte) 0x81, (byte) msg.length });
                    out.write(msg);
                    out.write(new byte[] { (byte) 0x89, 0 });
                    s.getOutputStream().write(out.toByteArray());
                    // client frames (masked): the subscription, then the pong, unless the link broke
                    int op;
                    do {
                        int b0 = r.read(), len = r.read() & 0x7f;
                        if (b0 < 0) return -1;
                        op = b0 & 0x0f;
                        r.skip(4 + len);
                    } while (op != 0x0a);
                    return op;
                } catch (Exception e) {
                    return -1;
                }
            });
            StcRadarTelemetryListener l = new StcRadarTelemetryListener("127.0.0.1:" + server.getLocalPort(), "/telemetry",
                    new StcVenatorProtocol(new StcRadar()));
            try {
                assertEquals(0x0a, lastOpcode.get());
                assertFalse(l.isClosed());
            } finally {
                l.stop();
                if (conn[0] != null)
                    conn[0].close();
            }
        }
    }
}
