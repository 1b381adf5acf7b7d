package ru.dz.map_tracker.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

class PollingHttpRequestProtocolDriverTest {

    /**
     * Once started, the driver polls the device, sends a queued message in the next POST and hands
     * the device's reply on.
     */
    @Test
    void startedDriverSendsQueuedMessageAndReceivesTheReply() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<>(100);
        HttpServer device = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        device.createContext("/", x -> {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.add(body);
            byte[] reply = ("got " + body).getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, reply.length);
            x.getResponseBody().write(reply);
            x.close();
        });
        device.start();
        PollingHttpRequestProtocolDriver driver = new PollingHttpRequestProtocolDriver(new KunRadar(),
                URI.create("http://127.0.0.1:" + device.getAddress().getPort() + "/")) {
            @Override
            public String getDeviceName() {
                return "polled";
            }
        };
        try {
            driver.startDriver();
            long until = System.currentTimeMillis() + 5000;
            while (!driver.isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(driver.send("hello"));

            String body;
            while ((body = posted.poll(5, TimeUnit.SECONDS)) != null && !body.equals("hello"))
                ;
            assertEquals("hello", body);
            String reply;
            until = System.currentTimeMillis() + 5000;
            while (!"got hello".equals(reply = driver.receive()) && System.currentTimeMillis() < until)
                if (reply == null)
                    Thread.sleep(20);
            assertEquals("got hello", reply);
        } finally {
            driver.stopDriver();
            device.stop(0);
        }
    }
}
